/*
 * Loads a level's data from bundled text resources into public fields that callers read
 * afterwards. The level, history and map switches turn a level number from 1 to 21 into a resource
 * path and pass it to LoadStage, readFile or readFile3; any other number loads nothing and leaves
 * the fields unchanged. LoadStage, readFile and readFile2 all replace nTalks, so the last one to
 * run decides its contents. Each reader ignores an IOException, keeping whatever fields it had
 * already filled, and closes the stream in finally.
 */
package garrivan.data;

import java.io.DataInputStream;
import java.io.IOException;

public class Data {
	/**
	 * Per-ship arrays, all sized numberOfShip by LoadStage and filled together, so index i across
	 * numberOfPart, standOrLie, kindOfShip, shipsX and shipsY describes one ship.
	 */
	public short[] numberOfPart;
	public short[] standOrLie;
	public short[] kindOfShip;
	public short[] shipsX;
	public short[] shipsY;
	public short numberOfShip;
	public short allParts;
	public short nLine;
	public short nItem;
	public short nKindOfShip;
	/**
	 * LoadStage and readFile2 give this one entry, while readFile gives it nLine entries.
	 */
	public String[] nTalks;
	public String items;
	public String kindOfShips;
	public String nKind;
	public String allItem;
	public short nPosition;
	public int[] positionX;
	public int[] positionY;

	/**
	 * Maps level N from 1 to 21 onto /level/levelN.txt and loads it with LoadStage; for example, 7
	 * reads /level/level7.txt.
	 */
	public void level(int m_level) {

		switch (m_level) {

		case 1:
			LoadStage("/level/level1.txt");
			break;

		case 2:
			LoadStage("/level/level2.txt");
			break;
		case 3:
			LoadStage("/level/level3.txt");
			break;

		case 4:
			LoadStage("/level/level4.txt");
			break;

		case 5:
			LoadStage("/level/level5.txt");
			break;

		case 6:
			LoadStage("/level/level6.txt");
			break;

		case 7:
			LoadStage("/level/level7.txt");
			break;

		case 8:
			LoadStage("/level/level8.txt");
			break;

		case 9:
			LoadStage("/level/level9.txt");
			break;

		case 10:
			LoadStage("/level/level10.txt");
			break;

		case 11:
			LoadStage("/level/level11.txt");
			break;

		case 12:
			LoadStage("/level/level12.txt");
			break;

		case 13:
			LoadStage("/level/level13.txt");
			break;
		case 14:
			LoadStage("/level/level14.txt");
			break;

		case 15:
			LoadStage("/level/level15.txt");
			break;

		case 16:
			LoadStage("/level/level16.txt");
			break;

		case 17:
			LoadStage("/level/level17.txt");
			break;

		case 18:
			LoadStage("/level/level18.txt");
			break;

		case 19:
			LoadStage("/level/level19.txt");
			break;

		case 20:
			LoadStage("/level/level20.txt");
			break;

		case 21:
			LoadStage("/level/level21.txt");
			break;

		}

	}

	/**
	 * Picks a history text for each level from 1 to 21 by a fixed name table and reads it with
	 * readFile, filling nLine and nTalks.
	 */
	public void history(int level) {
		switch (level) {
		case 1:
			readFile("/history/Salamis.txt");
			break;

		case 2:
			readFile("/history/Actium.txt");
			break;

		case 3:
			readFile("/history/Sena.txt");
			break;

		case 4:
			readFile("/history/Sluys.txt");
			break;

		case 5:
			readFile("/history/Armada.txt");
			break;
		case 6:
			readFile("/history/Lepanto.txt");
			break;

		case 7:
			readFile("/history/Trafalgar.txt");
			break;

		case 8:
			readFile("/history/Antivari.txt");
			break;

		case 9:
			readFile("/history/Falkland.txt");
			break;

		case 10:
			readFile("/history/Coronel.txt");
			break;

		case 11:
			readFile("/history/Imbros.txt");
			break;

		case 12:
			readFile("/history/LuThuan.txt");
			break;

		case 13:
			readFile("/history/HoangHai.txt");
			break;

		case 14:
			readFile("/history/Tsushima.txt");
			break;

		case 15:
			readFile("/history/LaPlata.txt");
			break;

		case 16:
			readFile("/history/TranChauCang.txt");
			break;

		case 17:
			readFile("/history/Coral.txt");
			break;

		case 18:
			readFile("/history/Midway.txt");
			break;
		case 19:
			readFile("/history/Philip.txt");
			break;

		case 20:
			readFile("/history/Leyte.txt");
			break;
		case 21:
			readFile("/history/Java.txt");
			break;
		}

	}

	/**
	 * Loads /map/mapN.txt for level N from 1 to 21 through readFile3, filling nPosition, positionX
	 * and positionY.
	 */
	public void map(int level) {
		switch (level) {
		case 1:
			readFile3("/map/map1.txt");
			break;

		case 2:
			readFile3("/map/map2.txt");
			break;

		case 3:
			readFile3("/map/map3.txt");
			break;

		case 4:
			readFile3("/map/map4.txt");
			break;

		case 5:
			readFile3("/map/map5.txt");
			break;

		case 6:
			readFile3("/map/map6.txt");
			break;

		case 7:
			readFile3("/map/map7.txt");
			break;

		case 8:
			readFile3("/map/map8.txt");
			break;

		case 9:
			readFile3("/map/map9.txt");
			break;

		case 10:
			readFile3("/map/map10.txt");
			break;

		case 11:
			readFile3("/map/map11.txt");
			break;

		case 12:
			readFile3("/map/map12.txt");
			break;

		case 13:
			readFile3("/map/map13.txt");
			break;

		case 14:
			readFile3("/map/map14.txt");
			break;

		case 15:
			readFile3("/map/map15.txt");
			break;

		case 16:
			readFile3("/map/map16.txt");
			break;

		case 17:
			readFile3("/map/map17.txt");
			break;

		case 18:
			readFile3("/map/map18.txt");
			break;

		case 19:
			readFile3("/map/map19.txt");
			break;

		case 20:
			readFile3("/map/map20.txt");
			break;

		case 21:
			readFile3("/map/map21.txt");
			break;

		}
	}

	/**
	 * Reads a stage file as a fixed sequence of words, so the file must hold them in exactly this
	 * order: allItem, nItem, items only when nItem is above zero, one talk line, nKind,
	 * kindOfShips, numberOfShip, five numbers per ship, then allParts.
	 */
	public void LoadStage(final String filename) {
		int i;
		DataInputStream dis = null;
		byte[] buffer = new byte[500];
		try {
			dis = new DataInputStream(getClass().getResourceAsStream(filename));

			allItem = Util.ReadUTF8Word_2(dis, buffer);

			nItem = (short) Integer.parseInt(Util.ReadUTF8Word(dis, buffer));

			if (nItem > 0) {
				items = Util.ReadUTF8Word_2(dis, buffer);

			}

			nTalks = new String[1];

			for (i = 0; i < 1; i++) {
				nTalks[i] = Util.ReadUTF8Word_2(dis, buffer);
			}

			nKind = Util.ReadUTF8Word_2(dis, buffer);
			kindOfShips = Util.ReadUTF8Word_2(dis, buffer);

			// Numbers are parsed as int and then cast to short, so values above 32767 wrap; 40000
			// would become -25536. A NumberFormatException from parseInt is not caught here and
			// leaves the method.
			numberOfShip = (short) Integer.parseInt(Util.ReadUTF8Word(dis,
					buffer));
			numberOfPart = new short[numberOfShip];
			standOrLie = new short[numberOfShip];
			kindOfShip = new short[numberOfShip];
			shipsX = new short[numberOfShip];
			shipsY = new short[numberOfShip];

			// Each ship takes five consecutive numbers in the order numberOfPart, standOrLie,
			// kindOfShip, shipsX, shipsY; with numberOfShip 2 the loop reads ten numbers.
			for (i = 0; i < numberOfShip; i++) {
				numberOfPart[i] = (short) Integer.parseInt(Util.ReadUTF8Word(
						dis, buffer));
				standOrLie[i] = (short) Integer.parseInt(Util.ReadUTF8Word(dis,
						buffer));
				kindOfShip[i] = (short) Integer.parseInt(Util.ReadUTF8Word(dis,
						buffer));
				shipsX[i] = (short) Integer.parseInt(Util.ReadUTF8Word(dis,
						buffer));
				shipsY[i] = (short) Integer.parseInt(Util.ReadUTF8Word(dis,
						buffer));
			}
			allParts = (short) Integer.parseInt(Util.ReadUTF8Word(dis, buffer));

		} catch (IOException e) {
		} finally {
			close(dis);
		}
	}

	/**
	 * Reads only the first word of the file into a new one-entry nTalks, discarding any earlier
	 * text.
	 */
	public void readFile2(String filename) {
		DataInputStream dis = null;
		byte[] buffer = new byte[500];
		try {
			dis = new DataInputStream(getClass().getResourceAsStream(filename));

			nTalks = new String[1];
			nTalks[0] = Util.ReadUTF8Word_2(dis, buffer);
		} catch (IOException e) {
		} finally {
			close(dis);
		}
	}

	/**
	 * Expects a line count first and then that many lines; nTalks is resized to nLine, so a count
	 * of 3 reads exactly three more lines and ignores anything after them.
	 */
	public void readFile(String filename) {
		int i;
		DataInputStream dis = null;
		byte[] buffer = new byte[1000];
		try {
			dis = new DataInputStream(getClass().getResourceAsStream(filename));
			nLine = (short) Integer.parseInt(Util
					.ReadUTF8Word_2(dis, buffer));
			nTalks = new String[nLine];

			for (i = 0; i < nLine; i++) {
				
				nTalks[i] = Util.ReadUTF8Word_2(dis, buffer);
				

			}

		} catch (IOException e) {
		} finally {
			close(dis);
		}
	}

	/**
	 * Reads a point count and then an x and y for each point; the coordinates stay int, so unlike
	 * the stage values they are not cut to 16 bits.
	 */
	public void readFile3(String filename) {
		int k;
		DataInputStream dis = null;
		byte[] buffer = new byte[255];
		try {
			dis = new DataInputStream(getClass().getResourceAsStream(filename));

			nPosition = (short) Integer.parseInt(Util
					.ReadUTF8Word(dis, buffer));
			positionX = new int[nPosition];
			positionY = new int[nPosition];

			for (k = 0; k < nPosition; k++) {
				positionX[k] = Integer.parseInt(Util.ReadUTF8Word(dis, buffer));
				positionY[k] = Integer.parseInt(Util.ReadUTF8Word(dis, buffer));
			}

		} catch (IOException e) {
		} finally {
			close(dis);
		}

	}

	/**
	 * Ignores an IOException from close, so a failed close does not change the outcome of the
	 * read.
	 */
	private static void close(DataInputStream dis) {
		try {
			dis.close();
		} catch (IOException e) {
		}
	}

}
