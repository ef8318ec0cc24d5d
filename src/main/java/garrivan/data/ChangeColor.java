/*
 * Makes repeated draws blink by setting the pen to black or red, switching colour after every six
 * calls to change.
 */
package garrivan.data;

import javax.microedition.lcdui.Graphics;

public class ChangeColor {
	private static short wait_1 = 0;
	private static short wait_2 = 0;

	public static final void change(Graphics g) {
		if (wait_1 % 2 == 0) {
			g.setColor(0x000000);

			if (wait_2 != 5) {
				wait_2++;

			} else {
				wait_1++;
				wait_2 = 0;
			}

		} else {
			g.setColor(0xee0303);

			if (wait_2 != 5) {
				wait_2++;

			} else {
				wait_1--;
				wait_2 = 0;
			}
		}
	}
}
