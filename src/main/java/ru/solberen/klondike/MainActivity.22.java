package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.SOLIT;
import ru.solberen.units.UD;

public class MainActivity extends Activity {

    private int S_KoBads,S_KoGood,S_CardUp,S_Clicks;
	
	/**
	 * State machine on XX: 0–2 deal or redraw, 3 play, 4 game over, 5 popup. Act codes: 10 R to L,
	 * 1–8 L onto a column top, 11–18 L under a column, 21–28 R to a column, 31–38 one card at a
	 * time, 41–48 whole column, 39 stack back to L, 51–58 column to foundation.
	 */
	public class GraphicsView extends View {
		int Res,WCard=71,HCard=96;
		boolean Move,SaveMove,Win,CanToMenu;
		byte Pula,O_Speed,Och,XX,YY,NadoWait;
		Bitmap   BMBG,BMCard_N,BMCard_Y,BMCard_0,BMCard_Light,BMFrame,BMArrow,BMRound,BMPopup0,BMCard_NoA;
		String[] d;
		byte[] e;
		int Moves;
	    byte CardFlyJ; int x_FlyCard,y_FlyCard, x_FlyTo,y_FlyTo, x_FlyFrom,y_FlyFrom;
	    String CardFlyI;
		
		/** Рисует Всё Вообще!
		 * @param BMIn
		 * 
		 * @return Bitmap 
		 */
		public Bitmap DrawGame_UD(Bitmap BMIn){
			
			// After a flight (Move false, SaveMove still true) the background is reloaded once.
			// SaveMove then follows Move unless a reload is pending.
			if(!Move&SaveMove)LoadBG();
			if(!UD.NadoLoadBG) SaveMove=Move; // остановили прорисовку полета
		byte i,j;
		
		Canvas    canvasGraphics;
		canvasGraphics  = new Canvas(BMIn);
		Paint paint;
    	paint = new Paint();
        paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		
		canvasGraphics.drawBitmap(BMBG, 0, 0, null); // Прорисовка фона
		
		// Sleeps on the drawing thread (1000 or 300 ms) and resets NadoWait, so each wait happens
		// once.
		if(NadoWait==1) {try{Thread.sleep(1000);}catch(java.lang.InterruptedException e) {} NadoWait=0;}
		if(NadoWait==2) {try{Thread.sleep(300);}catch(java.lang.InterruptedException e) {} NadoWait=0;}
		
	if(XX<=2) {
			
		if(YY==1){
			//Очистили все массивы
		   b104();
		   for(i=1;i<=8;i++) UD.Ca_bi[i]="#";
		   for(i=1;i<=8;i++) for(j=1;j<=13;j++){UD.Ca_ai[i][j]="##"; UD.Ca_aj[i][j]=99;}
		   for(i=1;i<=8;i++){UD.Ca_ai[i][1]=d[i];UD.Ca_aj[i][1]=e[i];}
		   for(i=1;i<=104;i++) UD.Ca_KolodaL_i[i]="##";
		   for(i=1;i<=104;i++) UD.Ca_KolodaL_j[i]=99;
		   for(i=1;i<=104;i++) UD.Ca_KolodaR_i[i]="##";
		   for(i=1;i<=104;i++) UD.Ca_KolodaR_j[i]=99;
		   // The first 8 cards go to the columns and the other 96 to deck R, so d and e are read
		   // at indices 1..104. Och_Ver is the top of R and Och_Niz the next free slot in L.
		   UD.Och_Ver=96; for(i=1;i<=96;i++){UD.Ca_KolodaR_i[i]=d[i+8];}
		   for(i=1;i<=96;i++){UD.Ca_KolodaR_j[i]=e[i+8];}
		   UD.Och_Niz=1;
		   if(XX==0){UD.XMetka=0;UD.YMetka=0;Move=false;UD.Konez=false;UD.ShowInfo=false;}
		   if(XX==0)Zv_Sound(S_Clicks);
		   }
		
		   // После раздачи
		Moves=0;    Pula=1;
		Res=UD.MakeScore(Win,Moves,Pula);
	    BMIn=UD.DrawKoloda(BMIn,Pula,WCard,HCard,BMFrame,BMCard_Y,BMCard_N,BMCard_Light);
		
	    for(i=1;i<=8;i++) BMIn=UD.DrawTuzi(BMIn,i,BMCard_NoA);
	    for(i=1;i<=8;i++) BMIn=UD.DrawStol(BMIn,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
	    
	    BMIn=DrawKnops_UD(BMIn);
	    
	    if(UD.ShowInfo) BMIn=DrawInfo_UD(BMIn);
		
		 CanToMenu=false;UD.Act=0;
		 Och=1;
		 // Switches to play on the next frame. Moves and Pula were reset on this pass even without
		 // a new deal.
		 XX=3;
		 YY=2;
		 return BMIn;
		 
	}// XX<=2
	
	  //*********************************************** **************************************************	
	//Игра (приоритет на выполнение!) 
	if((XX==3) & (!Move)&(UD.Act==0) ){
		
		// Пересчитали и нарисовали   
		Res=UD.MakeScore(Win,Moves,Pula);
		BMIn=UD.DrawKoloda(BMIn,Pula,WCard,HCard,BMFrame,BMCard_Y,BMCard_N,BMCard_Light);
		for(i=1;i<=8;i++) BMIn=UD.DrawTuzi(BMIn,i,BMCard_NoA);
		 for(i=1;i<=8;i++) BMIn=UD.DrawStol(BMIn,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
		 BMIn=DrawKnops_UD(BMIn);
		
		//Проверка на победу по всем стопкам
		Win=!UD.Ca_bi[1].equals("#") & !UD.Ca_bi[2].equals("#") & !UD.Ca_bi[3].equals("#") & !UD.Ca_bi[4].equals("#")
				& !UD.Ca_bi[5].equals("#") & !UD.Ca_bi[6].equals("#") & !UD.Ca_bi[7].equals("#") & !UD.Ca_bi[8].equals("#");
		
		// Проверка конца игры
		UD.Konez=UD.GameOver(Pula);
		if(UD.Konez | UD.ShowInfo){
		    //Отобразим подсчёт очков
			Res=UD.MakeScore(Win,Moves,Pula);
			BMIn=DrawInfo_UD(BMIn);
			UD.ShowInfo=true;  //Всегда показываем вот так!
			}
		
		if(UD.Konez){
			XX=4;
			if(Win) Zv_Sound(S_KoGood);
			else    Zv_Sound(S_KoBads);
			}
		
		//Собранная стопка от туза до короля уходит в свободную ячейку
		for(i=1;i<=8;i++){
		  // A column counts as complete when slot 1 holds "Т" and slot 13 holds "К". Only the card
		  // in slot 13 flies, to the first foundation slot still "#". Act becomes 50 plus that
		  // slot.
		  if((UD.Ca_ai[i][1].substring(0, 1).equals("Т"))& (UD.Ca_ai[i][13].substring(0, 1).equals("К"))){
		    for(j=1;j<=8;j++) {
		      if(UD.Ca_bi[j].equals("#")) {UD.Act=(byte)(50+j);break;}
			  }
		    
		    CardFlyI=UD.Ca_ai[i][13];
		    CardFlyJ=UD.Ca_aj[i][13];
			x_FlyCard=UD.KCardsx[i]; y_FlyCard=UD.KCardsy[2]-24;
			x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
			x_FlyTo=UD.KCardsx[UD.Act-50];
			y_FlyTo=UD.KCardsy[1];
			
			for(j=1;j<=13;j++){UD.Ca_ai[i][j]="##";UD.Ca_aj[i][j]=99;}
			  
			Move=true;
			BMBG=UD.DrawKoloda(BMBG,Pula,WCard,HCard,BMFrame,BMCard_Y,BMCard_N,BMCard_Light);
		    // These redraw loops reuse i. The break below ends the outer scan, so at most one
		    // column is sent per frame.
		    for(i=1;i<=8;i++) BMBG=UD.DrawTuzi(BMBG,i,BMCard_NoA);
		    for(i=1;i<=8;i++) BMBG=UD.DrawStol(BMBG,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
		    BMBG=DrawKnops_UD(BMBG);
			
			canvasGraphics.drawBitmap(BMBG, 0, 0, null); // Прорисовка фона
			SaveMove=true;
			invalidate();	break;		
		   }
		  }//i
		
		return BMIn;
		}
	//*********************************************** ****************************************************
		
	//Всплывающая подсказка со значениями карт стопки
	if((XX==5)&(!Move)){
		  for(i=1;i<=8;i++) BMIn=UD.DrawTuzi(BMIn,i,BMCard_NoA);
		  for(i=1;i<=8;i++) BMIn=UD.DrawStol(BMIn,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
		  
		  //Рисуем Popup
		 for(i=1;i<=12;i++) canvasGraphics.drawBitmap(BMPopup0,null,
				new Rect(UD.aPopup0[i],UD.bPopup0[i],UD.cPopup0[i],UD.dPopup0[i]),paint);
		 
		 j=UD.LenZep(UD.Ca_ai[UD.XMetka],13);
		 // Walks popup slots from the top card's Ca_aj up to the bottom card's, while j moves down
		 // the column. If the top value exceeds the bottom one, nothing is drawn.
		 for(i=UD.Ca_aj[UD.XMetka][UD.LenZep(UD.Ca_ai[UD.XMetka],13)];i<=UD.Ca_aj[UD.XMetka][1];i++){
			 //nums
		    String S=UD.Ca_ai[UD.XMetka][j].substring(0, 1);
			// The first character is the rank. "1" stands for 10, and the Cyrillic letters become
			// J, Q, K.
			if(S.equals("1")) S="10";
			if(S.equals("В")) S="J";
			if(S.equals("Д")) S="Q";
			if(S.equals("К")) S="K";
			BMIn=MyWrite3D(BMIn,S,P(25),Color.YELLOW,UD.aPopup0[i],UD.cPopup0[i],UD.bPopup0[i]+P(33),(byte)4);
		    j--;
			}
		 
		 return BMIn;
	}
	//*********************************************** ****************************************************
	
	//Вскрыть карту из Колоды R
	if((XX==3)&(!Move)&(UD.Act==10))
	  {CardFlyI=UD.Ca_KolodaR_i[UD.Och_Ver]; //Лечу в стопу L  
	   CardFlyJ=UD.Ca_KolodaR_j[UD.Och_Ver];
	   x_FlyCard=UD.KKolodaRx; y_FlyCard=UD.GetTopKolodaR();
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KKolodaLx; y_FlyTo=UD.GetTopKolodaL();
	   
	   // When L already holds a nonzero multiple of 16 cards (Och_Niz 17, 33, …), the landing
	   // point is lifted 2 more pixels.
	   if(((UD.Och_Niz-1) % 16 == 0) & (UD.Och_Niz-1!=0)) y_FlyTo=y_FlyTo-2;
	   
	   // The source slot is emptied before the flight. The card lives only in CardFlyI/CardFlyJ
	   // until it lands.
	   UD.Ca_KolodaR_i[UD.Och_Ver]="##"; UD.Ca_KolodaR_j[UD.Och_Ver]=99;
	   UD.Och_Ver--;
	   Moves++; Move=true;}
	   //*********************************************** ****************************************************
		
	//Класть карту из стопки L
	if((XX==3)&(!Move)&(UD.XMetka==11)&(UD.Act>=1)&(UD.Act<=8))
	  {CardFlyI=UD.Ca_KolodaL_i[UD.Och_Niz-1]; //Лечу в стопку tuz
	   CardFlyJ=UD.Ca_KolodaL_j[UD.Och_Niz-1];
	   x_FlyCard=UD.KKolodaLx; y_FlyCard=UD.GetTopKolodaL();
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KCardsx[UD.Act];
	   // Each card in a column sits 2 px higher. The target is the next free slot, e.g. 3 cards
	   // give KCardsy[2]-6.
	   y_FlyTo=UD.KCardsy[2]-UD.LenZep(UD.Ca_ai[UD.Act],13)*2;
	   
	   UD.Ca_KolodaL_i[UD.Och_Niz-1]="##"; UD.Ca_KolodaL_j[UD.Och_Niz-1]=99;
	   UD.Och_Niz--;
	   UD.XMetka=0;
	   Moves++; Move=true;
	   }
	    //*********************************************** ****************************************************
		
	//Класть карту из стопки L
	if((XX==3)&(!Move)&(UD.XMetka==11)&(UD.Act>=11)&(UD.Act<=18))
	  {CardFlyI=UD.Ca_KolodaL_i[UD.Och_Niz-1]; //Лечу в стопку stol
	   CardFlyJ=UD.Ca_KolodaL_j[UD.Och_Niz-1];
	   x_FlyCard=UD.KKolodaLx; y_FlyCard=UD.GetTopKolodaL();
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KCardsx[UD.Act-10];
	   // Targets the column base because on landing the card is inserted at slot 1.
	   y_FlyTo=UD.KCardsy[2];
	   
	   UD.Ca_KolodaL_i[UD.Och_Niz-1]="##"; UD.Ca_KolodaL_j[UD.Och_Niz-1]=99;
	   UD.Och_Niz--;
	   UD.XMetka=0;
	   Moves++; Move=true;
	   }
	    //*********************************************** ****************************************************
		
	//Класть карту из стопки R
	if((XX==3)&(!Move)&(UD.Act>=21)&(UD.Act<=28))
	  {CardFlyI=UD.Ca_KolodaR_i[UD.Och_Ver]; //Лечу в стопку stol 
	   CardFlyJ=UD.Ca_KolodaR_j[UD.Och_Ver];
	   x_FlyCard=UD.KKolodaRx; y_FlyCard=UD.GetTopKolodaR();
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KCardsx[UD.Act-20];
	   y_FlyTo=UD.KCardsy[2]-UD.LenZep(UD.Ca_ai[UD.Act-20],13)*2;
	   
	   UD.Ca_KolodaR_i[UD.Och_Ver]="##"; UD.Ca_KolodaR_j[UD.Och_Ver]=99;
	   UD.Och_Ver--;
	   Moves++; UD.XMetka=0;Move=true;
	   }
	    //*********************************************** ****************************************************
		
	//Переместить карты из стопки stol по одной
	if((XX==3)&(!Move)&(UD.YMetka>=1)&(UD.YMetka<=8)&(UD.Act>=31)&(UD.Act<=38))
	  {CardFlyI=UD.Ca_ai[UD.YMetka][UD.LenZep(UD.Ca_ai[UD.YMetka],13)]; // Лечу в стопку stol
	   CardFlyJ=UD.Ca_aj[UD.YMetka][UD.LenZep(UD.Ca_ai[UD.YMetka],13)];
	   x_FlyCard=UD.KCardsx[UD.YMetka]; y_FlyCard=UD.KCardsy[2]-(UD.LenZep(UD.Ca_ai[UD.YMetka],13)-1)*2;
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KCardsx[UD.Act-30];
	   y_FlyTo=UD.KCardsy[2]-UD.LenZep(UD.Ca_ai[UD.Act-30],13)*2;
	   
	   i=UD.LenZep(UD.Ca_ai[UD.YMetka],13); UD.Ca_ai[UD.YMetka][i]="##";UD.Ca_aj[UD.YMetka][i]=99;
	   Moves++; Move=true;
	   }
    //*********************************************** ****************************************************
		
	//Переместить сразу все карты из стопки stol
	if((XX==3)&(!Move)&(UD.XMetka>=1)&(UD.XMetka<=8)&(UD.Act>=41)&(UD.Act<=48))
	  {x_FlyCard=UD.KCardsx[UD.XMetka]; y_FlyCard=UD.KCardsy[2]; // Лечу в стопку stol
	   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
	   x_FlyTo=UD.KCardsx[UD.Act-40];
	   y_FlyTo=UD.KCardsy[2]-UD.LenZep(UD.Ca_ai[UD.Act-40],13)*2;
	   
	   // Убрали их из исходной стопки, во временную
	   j=1;for(i=1;i<=13;i++) UD.Cai[i]="##"; 
	   for(i=1;i<=13;i++) UD.Caj[i]=99;
	   for(i=1;i<=13;i++) if(!UD.Ca_ai[UD.XMetka][i].equals("##")){UD.Cai[j]=UD.Ca_ai[UD.XMetka][i];UD.Caj[j]=UD.Ca_aj[UD.XMetka][i];
	                                                                 UD.Ca_ai[UD.XMetka][i]="##";UD.Ca_aj[UD.XMetka][i]=99;j++;}
	   
	   UD.XMetka=0;UD.YMetka=0;
	   Moves++; Move=true;
	   }
	    //*********************************************** ****************************************************
	
	if((XX==3)&(Move))
	{    //Обрабатываем полет
		
		// The background is rebuilt once per flight with the moving card already removed. Later
		// frames only draw the card over it.
		if(!SaveMove) { // Если нужно подготовить место для полета карты 
			
			if(UD.NadoLoadBG) {LoadBG(); UD.NadoLoadBG=false;} // При снятии очередной карты со стола
			BMBG=UD.DrawKoloda(BMBG,Pula,WCard,HCard,BMFrame,BMCard_Y,BMCard_N,BMCard_Light);
		  for(i=1;i<=8;i++) BMBG=UD.DrawTuzi(BMBG,i,BMCard_NoA);
		    for(i=1;i<=8;i++) BMBG=UD.DrawStol(BMBG,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
		   
		  BMBG=DrawKnops_UD(BMBG);
		   
		    canvasGraphics.drawBitmap(BMBG, 0, 0, null); // Прорисовка фона полета сначала
		    SaveMove=true;
		    }
		
		//Помещаем карту в указанные координаты 
		for(i=1;i<=(O_Speed-1)*10+1;i++){
			
			if((Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom))&(x_FlyTo>=x_FlyFrom)) {x_FlyCard++; y_FlyCard=y_FlyFrom+(x_FlyCard-x_FlyFrom)*(y_FlyTo-y_FlyFrom)/(x_FlyTo-x_FlyFrom);} // 1
			if((Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom))&(x_FlyTo<x_FlyFrom)) {x_FlyCard--; y_FlyCard=y_FlyFrom+(x_FlyCard-x_FlyFrom)*(y_FlyTo-y_FlyFrom)/(x_FlyTo-x_FlyFrom);} // 2
			if((Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom))&(y_FlyTo>=y_FlyFrom)) {y_FlyCard++; x_FlyCard=x_FlyFrom+(y_FlyCard-y_FlyFrom)*(x_FlyTo-x_FlyFrom)/(y_FlyTo-y_FlyFrom);} // 3
			if((Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom))&(y_FlyTo<y_FlyFrom)) {y_FlyCard--; x_FlyCard=x_FlyFrom+(y_FlyCard-y_FlyFrom)*(x_FlyTo-x_FlyFrom)/(y_FlyTo-y_FlyFrom);} // 4
			
			if((x_FlyCard==x_FlyTo)&(y_FlyCard==y_FlyTo)) break;
			}//i
		
		
		
		if((UD.Act>=1)&(UD.Act<=38))
	     {if(CardFlyI.equals("00")) BMIn=SOLIT.Card_B(BMIn,x_FlyCard,y_FlyCard);
	     else BMIn=SOLIT.Card_W(BMIn,CardFlyI,x_FlyCard,y_FlyCard);}
		
		if((UD.Act>=39)&(UD.Act<=48)) //Перебрасываем разом
		 for(i=1;i<=UD.LenZep(UD.Cai,13);i++) BMIn=SOLIT.Card_W(BMIn,UD.Cai[i],x_FlyCard,y_FlyCard-(i-1)*2);
		
		if((UD.Act>=51)&(UD.Act<=58))
		{if(CardFlyI.equals("00")) BMIn=SOLIT.Card_B(BMIn,x_FlyCard,y_FlyCard);
		else BMIn=SOLIT.Card_W(BMIn,CardFlyI,x_FlyCard,y_FlyCard);}	
		
		// Not arrived yet: wait 3 ms and request another frame. The landing code below runs only
		// on arrival.
		if((x_FlyCard==x_FlyTo)&(y_FlyCard==y_FlyTo)) ; else 
			{try{Thread.sleep(3);}catch(java.lang.InterruptedException e) {}invalidate();
			return BMIn;
		};
		
		
		//Когда полет завершен
	if((x_FlyCard==x_FlyTo)&(y_FlyCard==y_FlyTo)){Move=false; Zv_Sound(S_CardUp);
			
			if(UD.Act==10) //Возвращаем Из Колоды Right В Колоду Left
			{ UD.Ca_KolodaL_i[UD.Och_Niz]=CardFlyI;
			  UD.Ca_KolodaL_j[UD.Och_Niz]=CardFlyJ;
			  UD.Och_Niz++;
			  UD.Act=0;
			  }
			
			if((UD.Act>=1)&(UD.Act<=8)) //Туз выложен
			{ int k=1;i=(byte)(UD.LenZep(UD.Ca_ai[UD.Act],13)+1);
			  // Runs exactly once and puts the card in the slot above the current top.
			  for(j=(byte) i;j<=i;j++)
			  { UD.Ca_ai[UD.Act][j]=CardFlyI;
			    UD.Ca_aj[UD.Act][j]=CardFlyJ;  k++;}
			UD.Act=0;}
			  
			// The two branches are exclusive only in this order: this one changes Act to 39, so
			// the check at 349 no longer matches. This branch puts the card alone at slot 1 and
			// sends the old column back to L as one flight (Act 39).
			if((UD.Act>=11)&(UD.Act<=18)&&(UD.Ca_aj[UD.Act-10][UD.LenZep(UD.Ca_ai[UD.Act-10],13)]!=1)) // В стопку stol
			{ for(i=1;i<=13;i++){UD.Cai[i]="##"; UD.Caj[i]=99;}
			  for(i=1;i<=UD.LenZep(UD.Ca_ai[UD.Act-10],13);i++) {UD.Cai[i]=UD.Ca_ai[UD.Act-10][i]; UD.Caj[i]=UD.Ca_aj[UD.Act-10][i];
			   UD.Ca_ai[UD.Act-10][i]="##"; UD.Ca_aj[UD.Act-10][i]=99;}
			  
			  UD.Ca_ai[UD.Act-10][1]=CardFlyI;UD.Ca_aj[UD.Act-10][1]=CardFlyJ;
			   
			  x_FlyCard=UD.KCardsx[UD.Act-10];y_FlyCard=UD.KCardsy[2]-(UD.LenZep(UD.Cai,13)-1)*2; //Возврат стопки назад
			  x_FlyFrom=x_FlyCard             ;y_FlyFrom=y_FlyCard;
			  x_FlyTo=UD.KKolodaLx            ;y_FlyTo=UD.GetTopKolodaL();
			  UD.Act=39;Move=true;UD.NadoLoadBG=true;SaveMove=false;
			  }
			
			// The card goes to slot 1 and the old cards are laid above it in reverse order.
			// Example: column A,B,C plus card X gives X,C,B,A.
			if((UD.Act>=11)&(UD.Act<=18)&&(UD.Ca_aj[UD.Act-10][UD.LenZep(UD.Ca_ai[UD.Act-10],13)]==1)) // В стопку stol
			{	for(i=1;i<=13;i++){UD.Cai[i]="##"; UD.Caj[i]=99;}
			  for(i=1;i<=UD.LenZep(UD.Ca_ai[UD.Act-10],13);i++) {UD.Cai[i]=UD.Ca_ai[UD.Act-10][i]; UD.Caj[i]=UD.Ca_aj[UD.Act-10][i]; 
			     UD.Ca_ai[UD.Act-10][i]="##"; UD.Ca_aj[UD.Act-10][i]=99;}
			  
			  UD.Ca_ai[UD.Act-10][1]=CardFlyI;UD.Ca_aj[UD.Act-10][1]=CardFlyJ;
			  j=2; for(i=UD.LenZep(UD.Cai,13);i>=1;i--)
			    {UD.Ca_ai[UD.Act-10][j]=UD.Cai[i];UD.Ca_aj[UD.Act-10][j]=UD.Caj[i];
			     UD.Cai[i]="##";UD.Caj[i]=99;j++;}
			  UD.Act=0;  }
			  
			// Needs Move false because the branch at 336 sets Act to 39 and Move to true in the
			// same frame. The displaced stack is only dumped into L after its return flight has
			// landed.
			if((UD.Act==39)&(Move==false)) //Перебрасываем разом обратно в колоду
			 { for(i=1;i<=UD.LenZep(UD.Cai,13);i++) {UD.Ca_KolodaL_i[UD.Och_Niz]=UD.Cai[i]; UD.Ca_KolodaL_j[UD.Och_Niz]=UD.Caj[i];
			   UD.Cai[i]="##";UD.Caj[i]=99;UD.Och_Niz++;}
			   UD.Act=0;}
			
			if((UD.Act>=21)&(UD.Act<=28)) //Возвращаем Из Колоды Right В Колоду 
			{ i=UD.LenZep(UD.Ca_ai[UD.Act-20],13);
			  UD.Ca_ai[UD.Act-20][i+1]=CardFlyI;UD.Ca_aj[UD.Act-20][i+1]=CardFlyJ;
			UD.Act=0;  }
			
			if((UD.Act>=31)&(UD.Act<=38)) // В стопку stol
			{ i=UD.LenZep(UD.Ca_ai[UD.Act-30],13);
			  UD.Ca_ai[UD.Act-30][i+1]=CardFlyI;UD.Ca_aj[UD.Act-30][i+1]=CardFlyJ;
			  
			  //Важно одинаково понимать!
			  j=UD.LenZep(UD.Ca_ai[UD.YMetka],13);
			  if(j==0){UD.Act=0;UD.YMetka=0;}
			  // One-by-one moves continue only while the source column is not empty and its top
			  // card's Ca_aj does not exceed UD.SaveOnTuz. Otherwise Act and YMetka are cleared.
			  if(j>=1){if(UD.Ca_aj[UD.YMetka][j]>UD.SaveOnTuz){UD.Act=0;UD.YMetka=0;}}// выход если не туз
			  if(UD.Act!=0) // продолжаем
			  {CardFlyI=UD.Ca_ai[UD.YMetka][UD.LenZep(UD.Ca_ai[UD.YMetka],13)];
			   CardFlyJ=UD.Ca_aj[UD.YMetka][UD.LenZep(UD.Ca_ai[UD.YMetka],13)];
			   x_FlyCard=UD.KCardsx[UD.YMetka]; y_FlyCard=UD.KCardsy[2]-(UD.LenZep(UD.Ca_ai[UD.YMetka],13)-1)*2; //Лечу в стопку tuz
			   x_FlyFrom=x_FlyCard; y_FlyFrom=y_FlyCard;
			   x_FlyTo=UD.KCardsx[UD.Act-30];
			   y_FlyTo=UD.KCardsy[2]-UD.LenZep(UD.Ca_ai[UD.Act-30],13)*2;
			   
			   i=UD.LenZep(UD.Ca_ai[UD.YMetka],13); UD.Ca_ai[UD.YMetka][i]="##";UD.Ca_aj[UD.YMetka][i]=99; Move=true;
			   UD.NadoLoadBG=true;SaveMove=false;}  }
			
			if((UD.Act>=41)&(UD.Act<=48)) // В стопку stol
			{ j=1; for(i=(byte)(UD.LenZep(UD.Ca_ai[UD.Act-40],13)+1);i<=(UD.LenZep(UD.Ca_ai[UD.Act-40],13)+UD.LenZep(UD.Cai,13));i++)
			   {UD.Ca_ai[UD.Act-40][i]=UD.Cai[j]; UD.Ca_aj[UD.Act-40][i]=UD.Caj[j]; UD.Cai[j]="##"; UD.Caj[j]=99;j++;}
			  UD.Act=0;}
			
			if((UD.Act>=51)&(UD.Act<=58))
			{ UD.Ca_bi[UD.Act-50]=CardFlyI.substring(1, 2);
			  UD.Act=0; }
			
			try{Thread.sleep(3);}catch(java.lang.InterruptedException e) {}invalidate();
			return BMIn;
			}//Когда полет завершен
		
		
		return BMIn;
		}// Обрабатываем полет
		//*********************************************** ****************************************************
		
	//Игра завершена
	if((XX==4)&(!Move)){
		   
		   BMIn=UD.DrawKoloda(BMIn,Pula,WCard,HCard,BMFrame,BMCard_Y,BMCard_N,BMCard_Light);
		   for(i=1;i<=8;i++) BMIn=UD.DrawTuzi(BMIn,i,BMCard_NoA);
		   for(i=1;i<=8;i++) BMIn=UD.DrawStol(BMIn,i,WCard,HCard,BMCard_Light,BMArrow,BMRound,BMCard_0);
		   BMIn=DrawKnops_UD(BMIn);
		   if(UD.ShowInfo) BMIn=DrawInfo_UD(BMIn);
	       return BMIn;
		   
		   }
	
	return BMIn;
	
	} 	 
	
}
	
}
