/*
 * Runs the placement phase for the player's ships and keeps their draw order. Each frame,
 * paintWhenMove creates the selected ship once through init(), forwards move and positiveShip to
 * the ship being placed, then repaints. Once enterDatTau is set, it advances nShipPutted so the
 * next selection creates a new ship. Ships live in m_vector in creation order. coutShip lists
 * vector indexes in the order to draw them, and compare() reorders it together with the static
 * per-slot arrays in Ships. The constructor allocates and resets those static arrays;
 * setNullInstance releases them.
 */
package garrivan.sortship;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import garrivan.battle.Computer;
import garrivan.data.TtcGameDesign;
import garrivan.ships.Ships;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.ships.Tau34;
import garrivan.ships.Tau41;
import garrivan.ships.Tau42;
import garrivan.ships.Tau51;
import garrivan.ships.Tau52;

public class SortShips {
	private Computer m_computer;
	private TtcGameDesign m_gameDesign;
	/**
	 * Holds ships in creation order, so a ship's index equals nShipPutted at the time it was
	 * created.
	 */
	private Vector m_vector;
	/**
	 * Draw order as vector indexes; -1 marks an unused entry.
	 */
	public static int coutShip[];
	/**
	 * Set to 1 once init() has created a ship for the current selection, so later frames do not
	 * add another; paintWhenMove resets it to 0 after placement.
	 */
	private short out;
	/**
	 * Flags for selection indexes 2 to 9 (entries 0 to 7); indexes 0 and 1 have no flag.
	 */
	public short shipPutted[];
	
	public SortShips(Computer c, TtcGameDesign gameDesign) {
		m_computer = c;
		m_gameDesign = gameDesign;
		// Five per-placement slots, with -1 meaning empty; m_rotate has one entry per ship kind
		// instead.
		Ships.rotate = new short[5];
		Ships.store_i = new short[5];
		Ships.store_j = new short[5];
		Ships.partsOfShip = new short[5];
		Ships.nPart = new short[5];
		for (int i = 0; i < 5; i++) {
			Ships.rotate[i] = -1;
			Ships.store_i[i] = -1;
			Ships.store_j[i] = -1;
			Ships.nPart[i] = -1;
			Ships.partsOfShip[i] = 0;
		}
		Ships.part = new short[10];
		Ships.isFire = new short[10];
		Ships.m_rotate = new short[10];
		shipPutted = new short[8];
		for (int i = 0; i < 10; i++) {
			Ships.part[i] = 0;
			Ships.isFire[i] = 0;
			Ships.m_rotate[i] = -1;
		}
		for (int k = 0; k < 8; k++) {
			shipPutted[k] = 0;
		}
		out = 0;
		m_vector = new Vector();
		coutShip = new int[6];
		for (int i = 0; i < 6; i++) {
			coutShip[i] = -1;
		}
		Ships.totalPartOfAllMyShip = 0;
		Ships.isNewMove = 0;
	}
	
	/**
	 * Restores each kind's counters to 1 and the bomb and wood counts to 50 and 20; it touches
	 * none of the arrays set up by the constructor.
	 */
	public void resetNumberShips() {
		MapForSortShips.nBombs = 50;
		MapForSortShips.nWoods = 20;
		Tau21.nTau21 = 1;
		Tau21.nBeginTau21 = 1;
		Tau22.nTau22 = 1;
		Tau22.nBeginTau22 = 1;
		Tau31.nTau31 = 1;
		Tau31.nBeginTau31 = 1;
		Tau32.nTau32 = 1;
		Tau32.nBeginTau32 = 1;
		Tau33.nTau33 = 1;
		Tau33.nBeginTau33 = 1;
		Tau34.nTau34 = 1;
		Tau34.nBeginTau34 = 1;
		Tau41.nTau41 = 1;
		Tau41.nBeginTau41 = 1;
		Tau42.nTau42 = 1;
		Tau42.nBeginTau42 = 1;
		Tau51.nTau51 = 1;
		Tau51.nBeginTau51 = 1;
		Tau52.nBeginTau52 = 1;
		Tau52.nTau52 = 1;
	}
	
	public void init() {
		if(MapForSortShips.enterChonTau && out == 0) {
			switch (MapForSortShips.indexShip) {
			case 0:
				m_vector.addElement(new Tau21(m_computer, m_gameDesign));
				// totalPartOfAllMyShip grows by the ship's part count, for example 5 when index 8
				// or 9 is chosen.
				Ships.totalPartOfAllMyShip += 2;
				MapForSortShips.soTauConSauDat--;
				break;
			case 1:
				m_vector.addElement(new Tau22(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 2;
				MapForSortShips.soTauConSauDat--;
				break;
			case 2:
				m_vector.addElement(new Tau31(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 3;
				MapForSortShips.soTauConSauDat--;
				shipPutted[0] = 1;
				break;
			case 3:
				m_vector.addElement(new Tau32(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 3;
				MapForSortShips.soTauConSauDat--;
				shipPutted[1] = 1;
				break;
			case 4:
				m_vector.addElement(new Tau33(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 3;
				MapForSortShips.soTauConSauDat--;
				shipPutted[2] = 1;
				break;
			case 5:
				m_vector.addElement(new Tau34(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 3;
				MapForSortShips.soTauConSauDat--;
				shipPutted[3] = 1;
				break;
			case 6:
				m_vector.addElement(new Tau41(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 4;
				MapForSortShips.soTauConSauDat--;
				shipPutted[4] = 1;
				break;
			case 7:
				m_vector.addElement(new Tau42(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 4;
				MapForSortShips.soTauConSauDat--;
				shipPutted[5] = 1;
				break;
			case 8:
				m_vector.addElement(new Tau51(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 5;
				MapForSortShips.soTauConSauDat--;
				shipPutted[6] = 1;
				break;
			case 9:
				m_vector.addElement(new Tau52(m_computer, m_gameDesign));
				Ships.totalPartOfAllMyShip += 5;
				MapForSortShips.soTauConSauDat--;
				shipPutted[7] = 1;
				break;
			}
			// Set even when indexShip matches no case.
			out = 1;
			System.out.println("allPart=" + Ships.totalPartOfAllMyShip);
		}
	}
	
	/**
	 * init() must run first, so the element at nShipPutted exists before move and positiveShip are
	 * forwarded to it.
	 */
	public void paintWhenMove(Graphics graphic) {
		init();
		((Ships)m_vector.elementAt(MapForSortShips.nShipPutted)).move(graphic);
		((Ships) m_vector.elementAt(MapForSortShips.nShipPutted)).
		                                                positiveShip(graphic);
		paint(graphic);
	    // After placement the selection flags are cleared and out is reset, so the next selection
	    // in init() creates a fresh ship.
	    if(MapForSortShips.enterDatTau) {
			MapForSortShips.enterChonTau = false;
			MapForSortShips.enterDatTau = false;
			MapForSortShips.nShipPutted++;
			out = 0;
		}
	}
	
	// Moves the ship just placed through the draw order so ships nearer the viewer are painted later
	public void compare(short n) {
		// The first loop walks k down from n and compares the cursor cell (m_computer.i/j and
		// rotateShip) with slot k-1. When the condition holds, the entries are swapped if the new
		// ship's index is larger, Ships.n follows it down, and k drops even without a swap; the
		// loop stops at the first slot that fails. For example, with store_i[k-1]=3, store_j=2,
		// partsOfShip=4 and a horizontal cursor at i=2, the test 2<3 passes.
		short k = n;
		while (k > 0) {
			if (Ships.rotate[k - 1] == 0) {
				if (m_computer.rotateShip == 0) {
					if (m_computer.i < Ships.store_i[k - 1] ||
							m_computer.j > Ships.store_j[k - 1] + Ships.partsOfShip[k-1]) {
						if (coutShip[k] > coutShip[k - 1]) {
							short x = (short) coutShip[k - 1];
							coutShip[k - 1] = coutShip[k];
							coutShip[k] = x;
							Ships.store_i[k] = Ships.store_i[k - 1];
							Ships.store_j[k] = Ships.store_j[k - 1];
							Ships.rotate[k] = Ships.rotate[k - 1];
							short y = Ships.partsOfShip[k - 1];
							Ships.partsOfShip[k - 1] = Ships.partsOfShip[k];
							Ships.partsOfShip[k] = y;
							Ships.n--;
						}
						k--;
					} else {
						break;
					}
				} else if (m_computer.rotateShip == 1){
					if(m_computer.i < Ships.store_i[k - 1] - Ships.lengthOfShip ||
							m_computer.j>Ships.store_j[k-1]+Ships.partsOfShip[k-1]) {
						if (coutShip[k] > coutShip[k - 1]) {
							short x = (short) coutShip[k - 1];
							coutShip[k - 1] = coutShip[k];
							coutShip[k] = x;
							Ships.store_i[k] = Ships.store_i[k - 1];
							Ships.store_j[k] = Ships.store_j[k - 1];
							Ships.rotate[k] = Ships.rotate[k - 1];
							short y = Ships.partsOfShip[k - 1];
							Ships.partsOfShip[k - 1] = Ships.partsOfShip[k];
							Ships.partsOfShip[k] = y;
							Ships.n--;
						}
						k--;
					} else {
						break;
					}
				}
			} else if (Ships.rotate[k - 1] == 1) {
				if (m_computer.rotateShip == 0) {
					if(m_computer.i < Ships.store_i[k - 1] ||
							m_computer.j>Ships.store_j[k-1]) {
						if (coutShip[k] > coutShip[k - 1]) {
							short x = (short) coutShip[k - 1];
							coutShip[k - 1] = coutShip[k];
							coutShip[k] = x;
							Ships.store_i[k] = Ships.store_i[k - 1];
							Ships.store_j[k] = Ships.store_j[k - 1];
							Ships.rotate[k] = Ships.rotate[k - 1];
							short y = Ships.partsOfShip[k - 1];
							Ships.partsOfShip[k - 1] = Ships.partsOfShip[k];
							Ships.partsOfShip[k] = y;
							Ships.n--;
						}
						k--;
					} else {
						break;
					}
				} else {
					if (m_computer.j > Ships.store_j[k - 1] ||
							m_computer.i < Ships.store_i[k-1] - Ships.lengthOfShip ) {
						if (coutShip[k] > coutShip[k - 1]) {
							short x = (short) coutShip[k - 1];
							coutShip[k - 1] = coutShip[k];
							coutShip[k] = x;
							Ships.store_i[k] = Ships.store_i[k - 1];
							Ships.store_j[k] = Ships.store_j[k - 1];
							Ships.rotate[k] = Ships.rotate[k - 1];
							short y = Ships.partsOfShip[k - 1];
							Ships.partsOfShip[k - 1] = Ships.partsOfShip[k];
							Ships.partsOfShip[k] = y;
							Ships.n--;
						}
						k--;
						System.out.println("k1="+k);
					} else {
						break;
					}
				}
			}
		}
		// The second loop walks k up toward Ships.m and swaps forward while the cursor is at or
		// past slot k+1. It stops at Ships.m, at a failed slot check, or when rotate[k+1] is
		// neither 0 nor 1, as in an empty slot.
		while (k >= 0 && k < Ships.m) {
			if (Ships.rotate[k + 1] == 0) {
				if (m_computer.rotateShip == 0) {
					if (m_computer.i >= Ships.store_i[k + 1] &&
							m_computer.j <= Ships.store_j[k+1] + Ships.partsOfShip[k+1] &&
							coutShip[k] > coutShip[k + 1]) {
					    short x = (short) coutShip[k + 1];
						coutShip[k + 1] = coutShip[k];
						coutShip[k] = x;
						Ships.store_i[k] = Ships.store_i[k + 1];
						Ships.store_j[k] = Ships.store_j[k + 1];
						Ships.rotate[k] = Ships.rotate[k + 1];
						short y = Ships.partsOfShip[k + 1];
						Ships.partsOfShip[k + 1] = Ships.partsOfShip[k];
						Ships.partsOfShip[k] = y;
						Ships.n++;
					}
					k++;
					if(k == Ships.m) {
						break;
					}
				} else if (m_computer.rotateShip == 1){
					// Only the rotated-cursor tests subtract lengthOfShip from store_i.
					if(m_computer.i >= Ships.store_i[k + 1] - Ships.lengthOfShip &&
							m_computer.j <= Ships.store_j[k + 1] + Ships.partsOfShip[k+1] &&
							coutShip[k] > coutShip[k + 1]) {
						short x = (short) coutShip[k + 1];
						coutShip[k + 1] = coutShip[k];
						coutShip[k] = x;
						Ships.store_i[k] = Ships.store_i[k + 1];
						Ships.store_j[k] = Ships.store_j[k + 1];
						Ships.rotate[k] = Ships.rotate[k + 1];
						short y = Ships.partsOfShip[k + 1];
						Ships.partsOfShip[k + 1] = Ships.partsOfShip[k];
						Ships.partsOfShip[k] = y;
						Ships.n++;
					}
					k++;
					if(k == Ships.m) {
						break;
					}
				}
			} else if (Ships.rotate[k + 1] == 1) {
				if(m_computer.rotateShip == 0) {
					if(m_computer.i >= Ships.store_i[k + 1] &&
							m_computer.j <= Ships.store_j[k+1] &&
							coutShip[k] > coutShip[k + 1]) {
						short x = (short) coutShip[k + 1];
						coutShip[k + 1] = coutShip[k];
						coutShip[k] = x;
						Ships.store_i[k] = Ships.store_i[k + 1];
						Ships.store_j[k] = Ships.store_j[k + 1];
						Ships.rotate[k] = Ships.rotate[k + 1];
						short y = Ships.partsOfShip[k + 1];
						Ships.partsOfShip[k + 1] = Ships.partsOfShip[k];
						Ships.partsOfShip[k] = y;
						Ships.n++;
					}
					k++;
					if(k == Ships.m) {
						break;
					}
				} else {
					if (m_computer.j <= Ships.store_j[k + 1] &&
							m_computer.i >= Ships.store_i[k+1] - Ships.lengthOfShip &&
							coutShip[k] > coutShip[k + 1]) {
						short x = (short) coutShip[k + 1];
						coutShip[k + 1] = coutShip[k];
						coutShip[k] = x;
						Ships.store_i[k] = Ships.store_i[k + 1];
						Ships.store_j[k] = Ships.store_j[k + 1];
						Ships.rotate[k] = Ships.rotate[k + 1];
						short y = Ships.partsOfShip[k + 1];
						Ships.partsOfShip[k + 1] = Ships.partsOfShip[k];
						Ships.partsOfShip[k] = y;
						Ships.n++;
						// In this branch k jumps to the new position of the ship, so the following
						// k++ continues one slot after it.
						k = Ships.n;
					}
					k++;
					if(k == Ships.m) {
						break;
					}
				}
			} else {
				break;
			}
		}
	}
	
	/**
	 * Draws in coutShip order over all six entries, so later entries paint on top.
	 */
	public void paintBigShip(Graphics graphic) {
		for (int i = 0; i < 6; i++) {
			if(coutShip[i] != -1) {
				((Ships)m_vector.elementAt(coutShip[i])).paintBigShip(graphic);
			}
		}
	}
	
	public void paint(Graphics graphic) {
		// Ships set isNewMove to 1 when placement starts (as Tau52.move does), so the sort runs
		// once per new ship, not every frame.
		if (Ships.isNewMove == 1) {
			compare(Ships.n);
			Ships.isNewMove = 0;
		}
		// Covers the entries up to nShipPutted inclusive, which includes the ship being placed.
		for(int i = 0; i <= MapForSortShips.nShipPutted;i++) {
			if(coutShip[i] != -1) {
				((Ships)m_vector.elementAt(coutShip[i])).paint(graphic);
			}
		}
	}
	
	/**
	 * The static Ships arrays are shared by every ship; a new SortShips constructor reallocates
	 * them.
	 */
	public void setNullInstance() {
		m_computer = null;
		m_gameDesign = null;
		Ships.rotate = null;
		Ships.store_i = null;
		Ships.store_j = null;
		Ships.partsOfShip = null;
		Ships.m_rotate = null;
		m_vector = null;
		coutShip = null;
	}
}
