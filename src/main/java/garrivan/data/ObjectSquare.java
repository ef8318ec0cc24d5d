/*
 * Mutable holder for one short, set by the constructor or setValue and read by getValue.
 */
package garrivan.data;

public class ObjectSquare {
	public short m_value;

	public ObjectSquare(short value) {
		m_value = value;
	}

	public short getValue() {
		return m_value;
	}

	public void setValue(short value) {
		m_value = value;
	}
}
