package garrivan.battle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.MyVector;
import garrivan.data.NumberCell;
import garrivan.data.TtcGameDesign;
import garrivan.image.LocationImages;
import garrivan.menu.Sound;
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

/**
 * Computer's turn: picks a cell on the player's board, flies a bomb and smoke to it, plays the
 * splash or fire, and records the result. Cell index is always i*nCell+j, so nCell may be at most
 * 10 for the 100-element arrays.
 */
public class Computer extends Genaral{
	private Data mData;//data for each hierarchy
	private Random mRdm;
	private MyVector mVector;
	public short nItem;//the number of item.
	private boolean nextTime;//to calculate random location again or we fire following command.
	private short finishDust;
	private short allPartBroken;

	public short nCell;//the number cell.
	public short IsShootingTrue;
	/**
	 * Cell states as the code writes them: 0 is sea, 1..10 is a ship whose Ships.part index is
	 * value-1, -1 is a missed cell and -2 is a hit ship part.
	 */
	public short[] map;//2 hierarchy map.
	/**
	 * Read at storei/storej: 0 means the ship there lies horizontally (steps along j), 1 means
	 * vertically (steps along i).
	 */
	public short[] valueRotateAtShipPutted;
	public short[] recognizeShip;
	private short breakScreen;
	private short nGreenSquare;
	private short storei,storej;
	public short storeMove;//save old number to prepare moving right screen to left.
	public short storeMoveY;
	public short moreY;//save old number to prepare moving left screen to right.
	public short rotateShip;
	public short nShipBroke,nShipFire;
	public short allPartFire;

	/**
	 * wait counts 0..5 frames, then visibleOrInvisible flips, so the outline colour changes every
	 * sixth frame.
	 */
	private short visibleOrInvisible,h,wait;//semaphore of word.

	private LocationImages mGreenSquare[];
	private LocationImages shipFiring1[];//ship with two parts is fired
	private LocationImages shipFiring2[];//ship with two parts is fired
	private LocationImages shipFiring3[];//ship with three parts is fired
	private LocationImages shipFiring4[];//ship with three parts is fired
	private LocationImages shipFiring5[];//ship with three parts is fired
	private LocationImages shipFiring6[];//ship with three parts is fired
	private LocationImages shipFiring7[];//ship with four parts is fired
	private LocationImages shipFiring8[];//ship with four parts is fired
	private LocationImages shipFiring9[];//ship with five parts is fired
	private LocationImages shipFiring10[];//ship with five parts is fired

	private Player player,player2;//flame and explode

	/////////////////
	//constructors.//
	/////////////////
	public Computer(TtcGameDesign mGD,int location){
		super(mGD,location);
		nCell = (short) NumberCell.getCell();
		mData = new Data();
		mRdm = new Random();
		mVector = new MyVector();

		map = new short[100];
		valueRotateAtShipPutted = new short[100];
		recognizeShip = new short[100];

		mGreenSquare = new LocationImages[100];
		shipFiring1 = new LocationImages[2];
		shipFiring2 = new LocationImages[2];
		shipFiring3 = new LocationImages[3];
		shipFiring4 = new LocationImages[3];
		shipFiring5 = new LocationImages[3];
		shipFiring6 = new LocationImages[3];
		shipFiring7 = new LocationImages[4];
		shipFiring8 = new LocationImages[4];
		shipFiring9 = new LocationImages[5];
		shipFiring10 = new LocationImages[5];

	}//end constructors.

	/*init data.*/
	public void init(int level){
		mData.level(level);
		nItem = mData.nItem;
		// Every cell starts as sea with no rotation or ship id; -1 marks "no ship" in the two
		// lookup arrays.
		for(int k = 0;k<100;k++){
			valueRotateAtShipPutted[k]=-1;
			recognizeShip[k] = -1;
			map[k] = 0;
		}//end for.
		finishDust = 0;
		allPartBroken = 0;
		// Odd start value makes the first shake step move the scene by -4; steps then alternate so
		// each pair nets zero.
		breakScreen = 11;
		nGreenSquare=0;
		storei = -1;
		storej = -1;
		storeMove=0;
		storeMoveY=0;
		moreY=0;
		rotateShip=0;
		nShipBroke=0;
		visibleOrInvisible = 0;
		wait = 0;
		h = 0;
		nShipFire = 0;
		allPartBroken =0;
		// Players are only created when sound is on; play() and play2() are only called under the
		// same check.
		if(Sound.getStateSound()){
			InputStream is = getClass().getResourceAsStream("/blast.mid");//explode
			InputStream is2 = getClass().getResourceAsStream("/nohit1.mid");//flame
			try {
				player = Manager.createPlayer(is,"audio/midi");
				player2 = Manager.createPlayer(is2,"audio/midi");
			} 
			catch (IOException ex) {}
			catch (MediaException ex) {}
		}
		// Forces move() to pick a new target on its first call.
		nextTime = true;
	}

	/*explode.*/
	public void play(){
		try{
			// Player is started before seeking to 100 microseconds into the clip.
			player.start();
			player.setMediaTime(100);
		}catch(MediaException ex){}
	}

	/*flame*/
	public void play2(){
		try{
			player2.start();
			player2.setMediaTime(100);
		}catch(MediaException ex){}
	}

	/*move*/
	public void move(){
		// A new target is chosen only when nextTime is set; while following a wounded ship (modes
		// 6 and 7) i and j are stepped from the last cell instead.
		if(nextTime){
			if(nItem == 0){
				i = (short)mRdm.nextInt(nCell);
				j = (short)mRdm.nextInt(nCell);
				System.out.println("i = "+i);
				System.out.println("j = "+j);
				System.out.println("recognizeMove1 = "+recognizeMove);
			}
			else{
				// With an item left, the first shot goes straight to the stored location of ship
				// h, and the item is used up.
				i = Ships.store_i[h];
				j = Ships.store_j[h];
				nItem = 0;
			}
			nextTime = false;
		}

		//find and horizontal or vertical ships get wounded to fire them.
		if(recognizeMove == 6){
			//horizontal mode.
			if(valueRotateAtShipPutted[(storei*nCell)+storej] == 0){
				if((j<(nCell-1))){
					if(map[(i*nCell)+(j+1)] == -2 ){//location has been fired
						j--;
					}
					else if(map[(i*nCell)+(j+1)] >= 0){//right location
						j++;
					}
					else{
						j--;
					}
				}
				else if(j == (nCell-1)){
					j--;
				}
			}
			//vertical mode
			else if(valueRotateAtShipPutted[(storei*nCell)+storej] == 1){
				if((i<(nCell-1))){
					// j+nCell is the cell one row down, i.e. (i+1, j).
					if(map[(i*nCell)+(j+nCell)] == -2 ){//location has been fired.
						i--;
					}
					else if(map[(i*nCell)+(j+nCell)] >= 0){//right location
						i++;
					}
					else{
						i--;
					}
				}
				else if(i == (nCell-1)){
					i--;
				}
			}

		}
		//get rid of ships
		else if(recognizeMove == 7){
			//Horizontal mode
			if(valueRotateAtShipPutted[(storei*nCell)+storej] == 0){
				if(j>0){
					j--;
				}
			}
			//vertical mode
			else if(valueRotateAtShipPutted[(storei*nCell)+storej] == 1){
				if(i>0){
					i--;
				}
			}

		}

		//get x and y backward a cell
		if(recognizeMove!=5){
			short changeIndex = (short)((i*nCell)+j);
			// Only unfired cells (sea or ship, >= 0) become targets; a fired cell sends the search
			// round again.
			if(map[changeIndex]>=0){
				// Isometric projection: each step in i or j moves 16 px right, and i down 8 px, j
				// up 8 px. Example: i=2, j=1 gives x = KindOfScreen.x-32+48 = KindOfScreen.x+16
				// and y = 157+16-8 = 165.
				xRedSquare = (short)((KindOfScreen.x-32)+(i*16)+(j*16)+storeMove);
				yRedSquare = (short)((i*8)+157-(j*8)+storeMove);
				recognizeMove = 5;

				// Target too near the right edge: scroll the scene left so the square plus one
				// cell (32 px) fits inside the 240 px view. storeMove keeps the same offset so
				// later projections stay in step.
				if(xRedSquare+16>=(240+KindOfScreen.x)){
					GarriVanCanvas.moveSceneX -=((xRedSquare+32)-240-KindOfScreen.x);
					GarriVanCanvas.moveSceneY -=((xRedSquare+32)-240-KindOfScreen.x);
					storeMove -=((xRedSquare+32)-240-KindOfScreen.x);
					storeMoveY -=((xRedSquare+32)-240-KindOfScreen.x);
				}

				// Target off the left edge: scroll right by the overshoot.
				if(xRedSquare<KindOfScreen.x){
					GarriVanCanvas.moveSceneX -=(xRedSquare-KindOfScreen.x);
					GarriVanCanvas.moveSceneY -=(xRedSquare-KindOfScreen.x);
					storeMove -=(xRedSquare-KindOfScreen.x);
					storeMoveY -=(xRedSquare-KindOfScreen.x);
				}
				else if(yRedSquare< 30){
					GarriVanCanvas.moveSceneX +=xRedSquare;
					GarriVanCanvas.moveSceneY +=xRedSquare;
					storeMove +=xRedSquare;
					storeMoveY +=xRedSquare;
				}
			}
			else{
				// In the follow modes a fired cell does not trigger a fresh random pick; the next
				// call keeps stepping.
				if(recognizeMove==7||recognizeMove==6) nextTime = false;
				else nextTime = true;
				System.out.println("recognizeMove2 = "+recognizeMove);
			}
		}
	}

	/*Process item 1 (locate ship).*/
	public void processItem_1(Graphics g){
		// Picks the first stored ship index whose location is set (store_i != -1); h stays fixed
		// once non-zero.
		if(nItem>0 && h==0){
			for(int a = 0;a<=4;a++){
				if(Ships.store_i[a]!=-1){
					h = (short)a;
					break;
				}
			}
		}
		// Same isometric projection as move(), with a base of 165 and storeMoveY for the vertical
		// offset.
		int X1 =KindOfScreen.x-32+(Ships.store_i[h]*16)+(Ships.store_j[h]*16)+storeMove;
		int Y1 = 165+(Ships.store_i[h]*8)-(Ships.store_j[h]*8)+storeMoveY;
		//visibleOrInvisible%2==0 -> red, otherwise yellow; colour switches every few frames.
		if(visibleOrInvisible%2==0){
			g.setColor(16711680);
			if(wait!=5) wait++;
			else{
				visibleOrInvisible++;
				wait = 0;
			}
		}
		else{
			g.setColor(16776960);
			if(wait!=5) wait++;
			else{
				visibleOrInvisible--;
				wait = 0;
			}
		}
		//horizontal mode
		if(Ships.rotate[h]==0){
			// The outline is a parallelogram nPart cells long: horizontal ships run up-right (+16,
			// -8 per cell), vertical ships run down-right (+16, +8).
			int X2 = X1+(16*(Ships.nPart[h]));
			int Y2 = Y1-(8*(Ships.nPart[h]));
			g.drawLine(X1, Y1,X2, Y2);
			g.drawLine(X1, Y1,X1+16,Y1+8);
			g.drawLine(X1+16,Y1+8,X2+16,Y2+8);
			g.drawLine(X2,Y2,X2+16,Y2+8);
		}
		//vertical mode
		else{//Ships.rotate==1
			int X2 = X1+(16*(Ships.nPart[h]));
			int Y2 = Y1+(8*(Ships.nPart[h]));
			g.drawLine(X1, Y1, X1-16, Y1-8);
			g.drawLine(X1, Y1, X2, Y2);
			g.drawLine(X1 - 16, Y1 - 8, X2 - 16,Y2-8);
			g.drawLine(X2, Y2, X2-16, Y2-8);		
		}
	}

	/*process event.*/
	public void processEvent(){
		short changeIndex = (short)((i*nCell)+j);
		int X1 =(KindOfScreen.x-32)+(j*16)+(i*16)+storeMove;
		int Y1 = KindOfScreen.y+157+(i*8)-(j*8)+storeMoveY;
		if(recognizeMove==5){//ready

			if(map[changeIndex]>=0) khoi();
			// The bomb keeps flying while it is left of and above the target point; smoke is
			// advanced every frame the cell is a valid target.
			if(map[changeIndex]>=0 && (mVector.x- GarriVanCanvas.widthScreen)<((X1-KindOfScreen.x)+13) && (mVector.y)<((Y1-KindOfScreen.y)+5)){
				bomb[0].setVisible(true);
				float x = mVector.x-GarriVanCanvas.widthScreen;
				// The bomb travels on a line of slope 1/2, matching the 16:8 cell diagonal. y0 is
				// chosen so the line passes through the target corner.
				float y0 = ((Y1-KindOfScreen.y)-((X1-KindOfScreen.x)/2));//y0 is y when x = 0
				mVector.y = (y0+(x/2));
				mVector.x +=16;
				bomb[0].setPosition((short)((mVector.x-GarriVanCanvas.widthScreen)+KindOfScreen.x),(short)((mVector.y-5)+KindOfScreen.y));
				breakScreen = 11;

			}//bomb still flying
			else{//bomb has landed
				bomb[0].setVisible(false);

				//sea
				if(map[changeIndex]==0){

					//bubble
					if(coutBreak[0]!=0){
						// coutBreak runs from 11 down to 0, one frame each, so the sound fires
						// only on the first frame of the splash.
						if((Sound.getStateSound()==true) && (coutBreak[0] == 11)) play2();
						m_breakWater[0].setVisible(true);
						m_breakWater[0].nextFrame();
						//location of bubble corresponding to the sketch map.
						m_breakWater[0].setPosition(X1,Y1-16);
						coutBreak[0]--;
					}
					else{
						m_breakWater[0].setVisible(false);
						m_breakWater[0].setFrameSequence(TtcGameDesign.water1);
						// Green squares are stored without the scene offset so they stay on their
						// cell when the scene scrolls; paintBehind adds the offset back.
						mGreenSquare[nGreenSquare] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)(Y1-GarriVanCanvas.moveSceneY));
						coutBreak[0] = 11;
						map[changeIndex] = -1;
						nGreenSquare++;
						mVector = new MyVector();
						nextTime = true;
						recognizeMove = -1;
						//test the computer has fired at certain ship but it not end,press circle
						if(storei>=0){
							testShipNoFireEnd();
						}
						GarriVanCanvas.changeScene = 0;//turn over.
						GarriVanCanvas.startGame = 2;//after 11 cycles, never fire here.
					}//break water
				}
				//ship
				else if(map[changeIndex]>0){
					// Called every frame of the fire animation, so the screen shakes for the same
					// 11 frames.
					breakScreen();//shaking screen.
					//fire
					if(coutBreak[0]!=0){
						if((Sound.getStateSound()==true) && (coutBreak[0] == 11)) play();//flame
						IsShootingTrue=1;//to draw ship get broken.
						m_breakFire[0].setVisible(true);
						m_breakFire[0].nextFrame();
						//location of flame corresponding to the sketch map.
						m_breakFire[0].setPosition(X1,Y1-22);
						coutBreak[0]--;
					}//fire
					else{
						m_breakFire[0].setVisible(false);
						m_breakFire[0].setFrameSequence(TtcGameDesign.fire1);
						// The hit cell becomes the anchor whose rotation steers mode 6 and 7
						// searches.
						storei = i;
						storej = j;
						nextTime = false;
						//find corresponding ship
						recognizeMove = 6;//go to findShipCorresponding.
						// Must run before map is set to -2, because it reads the ship id from map
						// at this cell.
						initShipFire();
						map[changeIndex] = -2;//be fired.
						IsShootingTrue=0;//nested loop paint ships get broken, then paintBehind
						mVector = new MyVector();
						coutBreak[0] = 11;
						breakScreen = 11;
						allPartBroken++;
						//end game.
						if(allPartBroken==Ships.totalPartOfAllMyShip){
							GarriVanCanvas.startGame = 4;
							allPartBroken = 0;
							Ships.totalPartOfAllMyShip = 0;
						}
					}//after pay our fee, never fire here.

				}//map[changeIndex]>0

			}//bomb has landed

		}//recognizeMove==5		
	}

	/*kind of ship.*/
	//shipSize should be small so that we can determine uniquely it was ship(2,3,4,5),or another ship with smaller size(2,3,4)
	public void kindOfShip(short m_shipSize,short shipSize){
		if(Ships.part[m_shipSize]>0 && Ships.part[m_shipSize]<shipSize ){
			recognizeMove = 7;
			nextTime = false;
		}
	}

	/*Test the computer has fired at certain ship but it not end,press circle.*/
	//because we pinpoint whatever ship has broken part, it also is recognizeShip char.
	public void testShipNoFireEnd(){
		// The ship id at the anchor cell selects the part index (id-1) and that ship's length.
		short changeIndex =(short)((storei*nCell)+storej);
		if(recognizeShip[changeIndex]==1){
			kindOfShip((short)0,(short)2);
		}
		else if(recognizeShip[changeIndex]==2){
			kindOfShip((short)1,(short)2);
		}
		else if(recognizeShip[changeIndex]==3){
			kindOfShip((short)2,(short)3);
		}
		else if(recognizeShip[changeIndex]==4){
			kindOfShip((short)3,(short)3);
		}
		else if(recognizeShip[changeIndex]==5){
			kindOfShip((short)4,(short)3);
		}
		else if(recognizeShip[changeIndex]==6){
			kindOfShip((short)5,(short)3);
		}
		else if(recognizeShip[changeIndex]==7){
			kindOfShip((short)6,(short)4);
		}
		else if(recognizeShip[changeIndex]==8){
			kindOfShip((short)7,(short)4);
		}
		else if(recognizeShip[changeIndex]==9){
			kindOfShip((short)8,(short)5);
		}
		else if(recognizeShip[changeIndex]==10){
			kindOfShip((short)9,(short)5);
		}
	}

	/*Init the ship fired.*/
	public void initShipFire(){
		short changeIndex = (short)((i*nCell)+j);
		int X1 =(KindOfScreen.x-32)+(j*16)+(i*16)+storeMove;
		int Y1 = KindOfScreen.y+157+(i*8)-(j*8)+storeMoveY;
		//ship with two Parts
		if(map[changeIndex]==1){
			// Fire sprites sit 35 px above the cell; drawBreakSquare adds the 35 back.
			shipFiring1[Ships.part[0]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[0]++;
			if(Ships.part[0]!=2){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==2){
			shipFiring2[Ships.part[1]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[1]++;
			if(Ships.part[1]!=2){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}

		//ship with three Parts
		else if(map[changeIndex]==3){
			shipFiring3[Ships.part[2]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[2]++;
			if(Ships.part[2]!=3){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==4){
			shipFiring4[Ships.part[3]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[3]++;
			if(Ships.part[3]!=3){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==5){
			shipFiring5[Ships.part[4]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[4]++;
			if(Ships.part[4]!=3){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==6){
			shipFiring6[Ships.part[5]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[5]++;
			if(Ships.part[5]!=3){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}

		//ship with four Parts
		else if(map[changeIndex]==7){
			shipFiring7[Ships.part[6]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[6]++;
			if(Ships.part[6]!=4){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==8){
			shipFiring8[Ships.part[7]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[7]++;
			if(Ships.part[7]!=4){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}

		//ship with five Parts
		else if(map[changeIndex]==9){
			shipFiring9[Ships.part[8]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[8]++;
			if(Ships.part[8]!=5){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		else if(map[changeIndex]==10){
			shipFiring10[Ships.part[9]] = new LocationImages((short)(X1-GarriVanCanvas.moveSceneX),(short)((Y1-35)-GarriVanCanvas.moveSceneY));
			Ships.part[9]++;
			if(Ships.part[9]!=5){
				recognizeMove = 6;//continue fire this ship.
			}
			else{
				nextTime = true;
				recognizeMove = -1;
			}
		}
		System.out.println("nextTime = "+nextTime);
		System.out.println("recognize= "+recognizeMove);
	}

	/*paint behind.*/
	public void paintBehind(Graphics graphic){
		m_breakWater[0].paint(graphic);
		for(int k = 0;k<nGreenSquare;k++){
			mGreenSquare[k].drawGreenSquare(graphic,(short)(mGreenSquare[k].x+GarriVanCanvas.moveSceneX),(short)(mGreenSquare[k].y+GarriVanCanvas.moveSceneY));
		}
	}

	/*paint ship having two parts.*/
	public void paintShipTwo(Graphics graphic,int k){
		// isFire 1 means the ship is finished for drawing: either sunk, or counted at game end.
		if(Ships.isFire[k]!=1){
			if(map[(i*nCell)+j] == (1+k)) m_breakFire[0].paint(graphic);//flame
			for(int p = 0;p<Ships.part[k];p++){
				if(k==0) shipFiring1[p].drawFireShip(graphic,(short)(shipFiring1[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring1[p].y+GarriVanCanvas.moveSceneY));
				else if(k==1) shipFiring2[p].drawFireShip(graphic,(short)(shipFiring2[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring2[p].y+GarriVanCanvas.moveSceneY));
			}
			// Just sunk: counted once, because isFire is set here and this branch is then skipped.
			if(Ships.part[k]==2){
				Ships.isFire[k]=1;
				nShipBroke++;
				//initial value of nTau2x for iterate once next time.
				if(k==0){//Tau 2.1
					//in this case, when we finish a round i.e., one less ship, we must always to force initial for these data.
					Tau21.nTau21 = 0;//break ship,not visible red square
					System.out.println("nTau21="+Tau21.nTau21);
					Tau21.nBeginTau21 = 0;//break ship
				}
				else if(k==1){//Tau 2.2
					Tau22.nTau22 = 0;
					Tau22.nBeginTau22 = 0;
				}
			}
			else if(Ships.part[k]>0){
				// At game end on the computer's scene, partly hit ships are counted once into
				// nShipFire and allPartFire.
				if(GarriVanCanvas.startGame==4 && GarriVanCanvas.changeScene==0){//because we need data, at that time, ship has part[k]>0, so we put it here.
					Ships.isFire[k] = 1;
					nShipFire++;
					allPartFire +=Ships.part[k];
				}
			}
			else{
				// At game end an untouched ship sets its nTau counter to 1.
				if(GarriVanCanvas.startGame==4){
					if(k==0){//Tau 2.1
						Tau21.nTau21 = 1;
						System.out.println("nTau21="+Tau21.nTau21);
					}//Tau21
					else if(k==1){//Tau 2.2
						Tau22.nTau22 = 1;
					}//Tau 22
				}//startGame==4
			}//part[k] == 0
		}//end paint and store pinpoint ships has broken part
		else if(Ships.isFire[k]==1){
			//profile ship broken with color grey.
			for(int p = 0;p<Ships.part[k];p++){
				// -1 marks the ship so it is not drawn green.
				Ships.m_rotate[k] = -1;//not green
				if(k==0) shipFiring1[p].drawBreakSquare(graphic,(short)(shipFiring1[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring1[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==1) shipFiring2[p].drawBreakSquare(graphic,(short)(shipFiring2[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring2[p].y+35+GarriVanCanvas.moveSceneY));
			}
		}//the ship is still broken by computer
	}

	/*paint ship having three parts.*/
	public void paintShipThree(Graphics graphic,int k){
		if(Ships.isFire[k]!=1){
			if(map[(i*nCell)+j] == (1+k)) m_breakFire[0].paint(graphic);//flame
			for(int p = 0;p<Ships.part[k];p++){
				if(k==2) shipFiring3[p].drawFireShip(graphic,(short)(shipFiring3[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring3[p].y+GarriVanCanvas.moveSceneY));
				else if(k==3) shipFiring4[p].drawFireShip(graphic,(short)(shipFiring4[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring4[p].y+GarriVanCanvas.moveSceneY));
				else if(k==4) shipFiring5[p].drawFireShip(graphic,(short)(shipFiring5[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring5[p].y+GarriVanCanvas.moveSceneY));
				else if(k==5) shipFiring6[p].drawFireShip(graphic,(short)(shipFiring6[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring6[p].y+GarriVanCanvas.moveSceneY));
			}
			if(Ships.part[k] ==3){
				nShipBroke++;
				Ships.isFire[k]=1;
				if(k==2){//Tau 3.1
					Tau31.nTau31 = 0;
					Tau31.nBeginTau31 = 0;
				}
				else if(k==3){//Tau 3.2
					Tau32.nTau32 = 0;
					Tau32.nBeginTau32 = 0;
				}
				else if(k==4){//Tau 3.3
					Tau33.nTau33 = 0;
					Tau33.nBeginTau33 = 0;
				}
				else if(k==5){//Tau 3.4
					Tau34.nTau34 = 0;
					Tau34.nBeginTau34 = 0;
				}
			}
			else if(Ships.part[k]>0){
				if(GarriVanCanvas.startGame==4 && GarriVanCanvas.changeScene==0){//because we need data, at that time, ship has part[k]>0, so we put it here.
					Ships.isFire[k] = 1;
					nShipFire++;
					allPartFire +=Ships.part[k];
				}
			}
			else{
				if(GarriVanCanvas.startGame==4){
					if(k==2){//Tau 3.1
						Tau31.nTau31 = 1;
					}//Tau31
					else if(k==3){//Tau 3.2
						Tau32.nTau32 = 1;
					}//Tau 32
					else if(k==4){//Tau 3.3
						Tau33.nTau33 = 1;
					}//Tau 33
					else if(k==5){//Tau 3.4
						Tau34.nTau34 = 1;
					}//Tau 34
				}//startGame==4
			}//part[k] == 0
		}//end paint and store pinpoint ships has broken part
		else if(Ships.isFire[k]==1){
			for(int p = 0;p<Ships.part[k];p++){
				Ships.m_rotate[k] = -1;//not green
				if(k==2) shipFiring3[p].drawBreakSquare(graphic,(short)(shipFiring3[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring3[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==3) shipFiring4[p].drawBreakSquare(graphic,(short)(shipFiring4[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring4[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==4) shipFiring5[p].drawBreakSquare(graphic,(short)(shipFiring5[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring5[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==5) shipFiring6[p].drawBreakSquare(graphic,(short)(shipFiring6[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring6[p].y+35+GarriVanCanvas.moveSceneY));
			}
			m_breakWater[0].paint(graphic);
		}
	}

	/*paint ship having four parts.*/
	public void paintShipFour(Graphics graphic,int k){
		if(Ships.isFire[k]!=1){
			if(map[(i*nCell)+j] == (1+k)) m_breakFire[0].paint(graphic);//flame
			for(int p = 0;p<Ships.part[k];p++){
				if(k==6) shipFiring7[p].drawFireShip(graphic,(short)(shipFiring7[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring7[p].y+GarriVanCanvas.moveSceneY));
				else if(k==7) shipFiring8[p].drawFireShip(graphic,(short)(shipFiring8[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring8[p].y+GarriVanCanvas.moveSceneY));
			}
			if(Ships.part[k]==4){
				nShipBroke++;
				Ships.isFire[k]=1;
				if(k==6){//Tau 4.1
					Tau41.nTau41 = 0;
					Tau41.nBeginTau41 = 0;
				}
				else if(k==7){//Tau 4.2
					Tau42.nTau42 = 0;
					Tau42.nBeginTau42 = 0;
				}
			}
			else if(Ships.part[k]>0){
				if(GarriVanCanvas.startGame==4 && GarriVanCanvas.changeScene==0){//because we need data, at that time, ship has part[k]>0, so we put it here.
					nShipFire++;
					allPartFire +=Ships.part[k];
					Ships.isFire[k] = 1;
				}
			}
			else{
				if(GarriVanCanvas.startGame==4){
					if(k==6){//Tau 4.1
						Tau41.nTau41 = 1;
					}//Tau 41
					else if(k==7){//Tau 4.2
						Tau42.nTau42 = 1;
					}//Tau 42
				}//startGame==4
			}//part[k] == 0
		}//end paint and store pinpoint ships has broken part
		else if(Ships.isFire[k]==1){
			for(int p = 0;p<Ships.part[k];p++){
				Ships.m_rotate[k] = -1;//not green
				if(k==6) shipFiring7[p].drawBreakSquare(graphic,(short)(shipFiring7[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring7[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==7) shipFiring8[p].drawBreakSquare(graphic,(short)(shipFiring8[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring8[p].y+35+GarriVanCanvas.moveSceneY));
			}
		}
	}

	/*paint ship having five parts.*/
	public void paintShipFive(Graphics graphic,int k){
		if(Ships.isFire[k]!=1){
			if(map[(i*nCell)+j] == (1+k)) m_breakFire[0].paint(graphic);//flame
			for(int p = 0;p<Ships.part[k];p++){
				if(k==8) shipFiring9[p].drawFireShip(graphic,(short)(shipFiring9[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring9[p].y+GarriVanCanvas.moveSceneY));
				else if(k==9) shipFiring10[p].drawFireShip(graphic,(short)(shipFiring10[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring10[p].y+GarriVanCanvas.moveSceneY));
			}
			if(Ships.part[k]==5){
				nShipBroke++;
				Ships.isFire[k]=1;
				if(k==8){//Tau 5.1
					Tau51.nTau51 = 0;
					Tau51.nBeginTau51 = 0;
				}
				else if(k==9){//Tau 5.2
					Tau52.nTau52 = 0;
					Tau52.nBeginTau52 = 0;
				}
			}
			else if(Ships.part[k]>0){
				if(GarriVanCanvas.startGame==4 && GarriVanCanvas.changeScene==0){//because we need data, at that time, ship has part[k]>0, so we put it here.
					Ships.isFire[k] = 1;
					nShipFire++;
					allPartFire +=Ships.part[k];
				}
			}
			else{
				if(GarriVanCanvas.startGame==4){
					if(k==8){//Tau 5.1
						Tau51.nTau51 = 1;
					}//Tau 51
					else if(k==9){//Tau 5.2
						Tau52.nTau52 = 1;
					}//Tau 52
				}//startGame==4
			}//part[k] == 0
		}//end paint and store pinpoint ships has broken part
		else if(Ships.isFire[k]==1){
			for(int p = 0;p<Ships.part[k];p++){
				Ships.m_rotate[k] = -1;//not green
				if(k==8) shipFiring9[p].drawBreakSquare(graphic,(short)(shipFiring9[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring9[p].y+35+GarriVanCanvas.moveSceneY));
				else if(k==9) shipFiring10[p].drawBreakSquare(graphic,(short)(shipFiring10[p].x+GarriVanCanvas.moveSceneX),(short)(shipFiring10[p].y+35+GarriVanCanvas.moveSceneY));
			}
		}
	}

	/*paint front.*/
	public void paintFront(Graphics graphic){
		bomb[0].paint(graphic);
		khoi1[0].paint(graphic);
		khoi2[0].paint(graphic);
		khoi3[0].paint(graphic);
		khoi4[0].paint(graphic);
		khoi5[0].paint(graphic);
	}

	/*khoi.*/
	public void khoi(){
		//x and y is top corner map.
		int X1 =(-32)+(j*16)+(i*16)+storeMove;
		int Y1 = 157+(i*8)-(j*8)+storeMoveY;
		// Each of the five smoke puffs follows the same slope 1/2 line toward the target, offset 6
		// px right and 2 px up, and hides once it passes.
		if((mVector.x1-GarriVanCanvas.widthScreen)<=(X1+6) && (mVector.y1)<=(Y1-2)){

			khoi1[0].setVisible(true);

			float x1 = mVector.x1-GarriVanCanvas.widthScreen;
			float y0 = ((Y1-2)-((X1+6)/2));//y0 is y when x = 0
			mVector.y1 = (y0+(x1/2));
			mVector.x1 +=16;
			khoi1[0].setPosition((short)((mVector.x1-GarriVanCanvas.widthScreen-8)+KindOfScreen.x),(short)((mVector.y1-9)+KindOfScreen.y));

		}
		else khoi1[0].setVisible(false);
		if((mVector.x2-GarriVanCanvas.widthScreen)<=(X1+6) && (mVector.y2)<=(Y1-2)){

			khoi2[0].setVisible(true);

			float x1 = mVector.x2-GarriVanCanvas.widthScreen;
			float y0 = ((Y1-2)-((X1+6)/2));//y0 is y when x = 0
			mVector.y2 = (y0+(x1/2));
			mVector.x2 +=16;
			khoi2[0].setPosition((short)((mVector.x2-GarriVanCanvas.widthScreen-8)+KindOfScreen.x),(short)((mVector.y2-9)+KindOfScreen.y));

		}
		else khoi2[0].setVisible(false);

		if((mVector.x3-GarriVanCanvas.widthScreen)<=(X1+6) && (mVector.y3)<=(Y1-2)){
			khoi3[0].setVisible(true);
			float x1 = mVector.x3-GarriVanCanvas.widthScreen;
			float y0 = ((Y1-2)-((X1+6)/2));//y0 is y when x = 0
			mVector.y3 = (y0+(x1/2));
			mVector.x3 +=16;
			khoi3[0].setPosition((short)((mVector.x3-GarriVanCanvas.widthScreen-8)+KindOfScreen.x),(short)((mVector.y3-9)+KindOfScreen.y));
		}
		else khoi3[0].setVisible(false);

		if((mVector.x4-GarriVanCanvas.widthScreen)<=(X1+6) && (mVector.y4)<=(Y1-2)){
			khoi4[0].setVisible(true);
			float x1 = mVector.x4-GarriVanCanvas.widthScreen;
			float y0 = ((Y1-2)-((X1+6)/2));//y0 is y when x = 0
			mVector.y4 = (y0+(x1/2));
			mVector.x4 +=16;
			khoi4[0].setPosition((short)((mVector.x4-GarriVanCanvas.widthScreen-8)+KindOfScreen.x),(short)((mVector.y4-9)+KindOfScreen.y));
		}
		else khoi4[0].setVisible(false);

		if((mVector.x5-GarriVanCanvas.widthScreen)<=(X1+6) && (mVector.y5)<=(Y1-2)){
			khoi5[0].setVisible(true);
			float x1 = mVector.x5-GarriVanCanvas.widthScreen;
			float y0 = ((Y1-2)-((X1+6)/2));//y0 is y when x = 0
			mVector.y5 = (y0+(x1/2));
			mVector.x5 +=16;
			khoi5[0].setPosition((short)((mVector.x5-GarriVanCanvas.widthScreen-8)+KindOfScreen.x),(short)((mVector.y5-9)+KindOfScreen.y));
		}
		else{
			khoi5[0].setVisible(false);
			// Set when the fifth, last puff is hidden.
			finishDust = 2;//the last item
		}
	}

	/*break screen.*/
	public void breakScreen(){
		// Odd counts shift the scene by -4, even counts by +4, so the view returns to where it
		// started after every pair.
		if((breakScreen%2)!=0){
			GarriVanCanvas.moveSceneX -=4;
			GarriVanCanvas.moveSceneY -=4;
			breakScreen--;
		}
		else{
			GarriVanCanvas.moveSceneX +=4;
			GarriVanCanvas.moveSceneY +=4;
			breakScreen--;
		}
	}

	/*set null instance.*/
	public void setNullInstance(){
		// mRdm doubles as the "not yet released" flag, so a second call does nothing.
		if(mRdm!=null){
			if(player!=null) player.close();
			if(player2!=null) player2.close();
			mRdm = null;
			mVector=null;
			for(int k = 0;k<100;k++) mGreenSquare[k]=null;
			mGreenSquare = null;
			for(int k = 0;k<2;k++){
				shipFiring1[k]=null;
				shipFiring2[k]=null;
			}
			shipFiring1=null;
			shipFiring2=null;
			for(int k = 0;k<3;k++){
				shipFiring3[k]=null;
				shipFiring4[k]=null;
				shipFiring5[k]=null;
				shipFiring6[k]=null;
			}
			shipFiring3=null;
			shipFiring4=null;
			shipFiring5=null;
			shipFiring6=null;
			for( int k = 0;k<4;k++){
				shipFiring7[k]=null;
				shipFiring8[k]=null;
			}
			shipFiring7=null;
			shipFiring8=null;
			for( int k = 0;k<5;k++){
				shipFiring9[k]=null;
				shipFiring10[k]=null;
			}
			shipFiring9=null;
			shipFiring10=null;
		}//end mLocateSquare
	}//setNullInstance
}//end class Computer
