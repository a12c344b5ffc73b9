package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity{

byte W_L = 0;  //1 - русский, 0 - остальные


EditText Edit1, Edit2, Edit3, Edit4, Edit5, Edit6;
RadioButton Radio1, Radio2;
CheckBox CheckBox1;
TextView TextViewA, TextViewB;

Button buttonA1, buttonA2, buttonA3, buttonA4;


//обработчик кнопки входа в учетную запись и выхода из нее
@SuppressWarnings("deprecation")
public void OnMyButtonClickExit (View v) 
{
//найти id 
Edit1 = (EditText) findViewById (R.id.EditTextA1);		//ник
Edit2 = (EditText) findViewById (R.id.EditTextA2);		//пароль
Edit3 = (EditText) findViewById (R.id.EditTextA3);		//email
Edit4 = (EditText) findViewById (R.id.EditTextA4);		//город
Edit5 = (EditText) findViewById (R.id.EditTextA5);		//страна
Edit6 = (EditText) findViewById (R.id.EditTextA6);		//дата
Radio1 = (RadioButton) findViewById (R.id.radioA0);		//пол
Radio2 = (RadioButton) findViewById (R.id.radioA1);		
CheckBox1 = (CheckBox) findViewById (R.id.checkBox1);	//переключатель лицензии
TextViewA = (TextView) findViewById (R.id.TextViewA1);
TextViewB = (TextView) findViewById (R.id.TextViewMes);

buttonA1 = (Button) findViewById (R.id.buttoncreate); 	
buttonA2 = (Button) findViewById (R.id.buttonexit); 
buttonA3 = (Button) findViewById (R.id.buttonsave); 	
buttonA4 = (Button) findViewById (R.id.buttondelete); 	

TextViewB.setText("");

//проверка ника и пароля
boolean BB = ((CheckSA(Edit1.getText().toString(),1) == 3)&(CheckSA(Edit2.getText().toString(),3) == 3));

if(BB)
{//ник и пароль прошли проверку

	// Only state 1 (fields open for editing) tries a login. Any other value, including 2 and 3
	// after a login, falls to the else branch and reopens the fields, which is the log-out path.
	if(GAMES.AcOpen == 1)
	{//попытка войти по установленному паролю, проверка входа на сервере

		//запоминаю в AcUserTemp
		GAMES.TDiDUser AcUserTemp = new GAMES.TDiDUser();
		
		AcUserTemp.City = GAMES.AcUser.City;
		AcUserTemp.Country1 = GAMES.AcUser.Country1;
		AcUserTemp.Country2 = GAMES.AcUser.Country2;
		AcUserTemp.DateR = GAMES.AcUser.DateR;
		AcUserTemp.EMail = GAMES.AcUser.EMail;
		AcUserTemp.Nick = GAMES.AcUser.Nick;
		AcUserTemp.Pw = GAMES.AcUser.Pw;
		AcUserTemp.Sex = GAMES.AcUser.Sex;
		
		AcUserTemp.R01 = GAMES.AcUser.R01;
		AcUserTemp.R02 = GAMES.AcUser.R02;
		AcUserTemp.R03 = GAMES.AcUser.R03;
		AcUserTemp.R04 = GAMES.AcUser.R04;
		AcUserTemp.R05 = GAMES.AcUser.R05;
		AcUserTemp.R06 = GAMES.AcUser.R06;

		GAMES.AcUser.Nick = Edit1.getText().toString();
		GAMES.AcUser.Pw =  Edit2.getText().toString();
		
		GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);

		// Only "0" counts as a successful login. Any other ResultPOST value restores the snapshot.
		if(GAMES.ResultPOST.equals("0"))
		{//вход выполнен
		GAMES.AcOpen = 2;
		
		//отрисовать закрыто
		Edit3.setText(GAMES.AcUser.EMail);
		Edit4.setText(GAMES.AcUser.City);	
		Edit5.setText(GAMES.AcUser.Country1);	
		Edit6.setText(GAMES.AcUser.DateR);
		if(GAMES.AcUser.Sex.equals("M")) {Radio1.setChecked(true);}else{Radio2.setChecked(true);}

		// Disabling, hiding the cursor, dropping the key listener and blocking touch focus
		// together keep the fields read-only while logged in.
		Edit1.setEnabled(false);    Edit1.setCursorVisible(false);  Edit1.setKeyListener(null);  Edit1.setFocusableInTouchMode(false);
		Edit2.setEnabled(false);    Edit2.setCursorVisible(false);  Edit2.setKeyListener(null);  Edit2.setFocusableInTouchMode(false);
		Edit3.setEnabled(false);    Edit3.setCursorVisible(false);  Edit3.setKeyListener(null);  Edit3.setFocusableInTouchMode(false);
		Edit4.setEnabled(false);    Edit4.setCursorVisible(false);  Edit4.setKeyListener(null);  Edit4.setFocusableInTouchMode(false); 
		Edit5.setEnabled(false);    Edit5.setCursorVisible(false);  Edit5.setKeyListener(null);  Edit5.setFocusableInTouchMode(false);
		Radio1.setEnabled(false);	Radio2.setEnabled(false);	
		// LicOnLine must be set before the next line, because Demo reads it.
		GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G, (GAMES.N_G<=80));
		// Demo is true only with no online license and LicStat of 2 or more. The license checkbox
		// stays locked in demo.
		GAMES.Demo = !GAMES.LicOnLine & (GAMES.LicStat >= 2);		
		CheckBox1.setEnabled(!GAMES.Demo);	

		buttonA1.setEnabled(false);
		buttonA2.setEnabled(true);
	
		buttonA3.setEnabled(true);
		buttonA4.setEnabled(false);
		buttonA2.setText("Log Out".toString());
		}
		else
		{//вход не выполнен
		// The resource name is built from W_L, e.g. W_L = 1 gives "L_AcEnterErr_1". A string
		// resource must exist for each W_L value.
		TextViewB.setText(getResources().getIdentifier("L_AcEnterErr"+"_"+W_L, "string", getPackageName()));
		
		//восстановить
		GAMES.AcUser.City = AcUserTemp.City;
		GAMES.AcUser.Country1 = AcUserTemp.Country1;
		GAMES.AcUser.Country2 = AcUserTemp.Country2;
		GAMES.AcUser.DateR = AcUserTemp.DateR;
		GAMES.AcUser.EMail = AcUserTemp.EMail;
		GAMES.AcUser.Nick = AcUserTemp.Nick;
		GAMES.AcUser.Pw = AcUserTemp.Pw;
		GAMES.AcUser.Sex = AcUserTemp.Sex;
		GAMES.AcUser.R01 = AcUserTemp.R01;
		GAMES.AcUser.R02 = AcUserTemp.R02;
		GAMES.AcUser.R03 = AcUserTemp.R03;
		GAMES.AcUser.R04 = AcUserTemp.R04;
		GAMES.AcUser.R05 = AcUserTemp.R05;
		GAMES.AcUser.R06 = AcUserTemp.R06;
		
		}
	
	}
	else
	{//переход в открыто
	GAMES.AcOpen = 1;
	
	// The key listener was set to null when the fields were locked. A fresh EditText supplies a
	// default one to make the field typeable again.
	Edit1.setEnabled(true);	    	Edit1.setCursorVisible(true); 	Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); 	Edit1.setFocusableInTouchMode(true);
	Edit2.setEnabled(true);	    	Edit2.setCursorVisible(true); 	Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); 	Edit2.setFocusableInTouchMode(true);
	Edit3.setEnabled(true);	    	Edit3.setCursorVisible(true); 	Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); 	Edit3.setFocusableInTouchMode(true);
	Edit4.setEnabled(true);	    	Edit4.setCursorVisible(true); 	Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); 	Edit4.setFocusableInTouchMode(true);
	Edit5.setEnabled(true);	    	Edit5.setCursorVisible(true); 	Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); 	Edit5.setFocusableInTouchMode(true);
	Radio1.setEnabled(true);	Radio2.setEnabled(true);
	// The checkbox is cleared and locked so CheckBoxClick cannot move AcOpen to 3 until a login
	// succeeds.
	CheckBox1.setEnabled(false);	CheckBox1.setChecked(false);
	buttonA1.setEnabled(true);	buttonA2.setEnabled(true);	buttonA3.setEnabled(true);	buttonA4.setEnabled(false);
	buttonA2.setText("Log In".toString());
	
	// Logging out drops the online license, so Demo is recomputed from LicStat alone.
	GAMES.LicOnLine = false;
	GAMES.Demo = !GAMES.LicOnLine & (GAMES.LicStat >= 2);		
	GAMES.AcUser.R04=0;
	}	

}
else
{//ник и пароль не прошли проверку
TextViewB.setText(getResources().getIdentifier("L_AcWr6"+"_"+W_L, "string", getPackageName()));
}

}


//обработчик кнопки для сохранения аккаунта
@SuppressWarnings("deprecation")
public void OnMyButtonClickSave (View v) 
{
// Buttons are looked up again because this handler may run before OnMyButtonClickExit has filled
// the fields.
buttonA3 = (Button) findViewById (R.id.buttonsave); 	
buttonA4 = (Button) findViewById (R.id.buttondelete); 	
 
SaveAcc();

// AcIsOnDisk is set only after SaveAcc returns. Save and Delete are then toggled so only one of
// them is enabled.
GAMES.AcIsOnDisk = true;

buttonA3.setEnabled(false);	buttonA4.setEnabled(true);

}


//обработчик кнопки для стирания аккаунта
@SuppressWarnings("deprecation")
public void OnMyButtonClickDelete (View v) 
{
buttonA3 = (Button) findViewById (R.id.buttonsave); 	
buttonA4 = (Button) findViewById (R.id.buttondelete); 	
 
DeleteAcc();

GAMES.AcIsOnDisk = false;

buttonA3.setEnabled(true);	buttonA4.setEnabled(false);

}


//обработчик щелчка в поле CheckBox1 - лицензия
public void CheckBoxClick(View v)
{
CheckBox1 = (CheckBox) findViewById (R.id.checkBox1);	//переключатель лицензии
boolean CheckBoxState;



CheckBoxState = CheckBox1.isChecked();
 

	// Checking the box while logged in (2) moves to state 3. Unchecking in state 3 returns to 2.
	// Other states are left unchanged.
	if((GAMES.AcOpen==2)&(CheckBoxState))
	{//пробую оформить лицензию
	GAMES.AcOpen = 3;
	}
	
	if(!CheckBox1.isChecked() & (GAMES.AcOpen==3))
	{//отмена оформления лицензии
	GAMES.AcOpen = 2;
	}
}


//прорисовка, ооочень много прорисовки...
public class GraphicsView extends View 
{
private Paint     paint;
boolean CanToMenu, Move;
byte Och;
byte XX, YY;
int x_FlyCard, y_FlyCard, x_FlyFrom, y_FlyFrom, x_FlyTo, y_FlyTo;
String CardFly, CardFlyI;
byte CardFlyJ;
int Wi, Hi;
int Res;
	/**
	 * Runs once for each GraphicsView instance, through the enclosing activity.
	 */
	TelephonyManager telephonyManager  = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
	
byte N_G = 71;  
byte V_G = 9;  
String VGT = "2.0S";
byte MaxPageR = 6;		
String Version_G = "V 2.0S";		
int L_G = 100;		
/**
 * Two entries each, English at index 0 and Russian at 1, matching W_L.
 */
String[] L_Me = {"P. Novak","П. Новак", };
String[] L_Date = {"21 March, 2024","21 Марта, 2024", };
String[] L_Game = {"Klondike","Косынка", };
String L_Link11 = "http://www.author-home.example/progr/solitaires.html";
String L_Link12 = "www.author-home.example/progr/solitaires.html";
String L_Link21 = "http://www.games-company.example/progr/solitaires.php";
String L_Link22 = "www.games-company.example/progr/solitaires.php";
byte N_Link = 1;
boolean Slow = true;  
String KeyNews = "NewsKlondike2.1";
String LicKeyYYY = "LicSolitaires2.0SYes", LicKeyNNN = "LicSolitaires2.0SDemo", ShowAdvKeyL = "ShowAdvSol2.0S"; 
String LinkHelp = "http://www.games-company.example/progr/solitaires.php#Label_Klondike";
String LinkYandex = GAMES.LinkYandex;
byte MaxKons = 10;

//границы областей экрана: a - левая, b - верхняя, c - правая, d - нижняя
int aSvechiL = 41, bSvechiL = 3, cSvechiL = 159, dSvechiL = 203;
int aSvechiR = 641, bSvechiR = 3, cSvechiR = 759, dSvechiR = 203;
int aBtnAb = 25, bBtnAb = 206, cBtnAb = 175, dBtnAb = 235;
int aBtnOp = 625, bBtnOp = 206, cBtnOp = 775, dBtnOp = 235;
int aMenuL = 20, bMenuL = 258, cMenuL = 180, dMenuL = 418;
int aMenuR = 620, bMenuR = 258, cMenuR = 780, dMenuR = 418;
int aCaption = 175, bCaption = 10, cCaption = 625, dCaption = 90;
/**
 * The three Ch buttons are 29 high and stacked 30 apart, e.g. 100..129, 130..159, 160..189.
 */
int aBtnCh1 = 200, bBtnCh1 = 100, cBtnCh1 = 600, dBtnCh1 = 129;
int aBtnCh2 = 200, bBtnCh2 = 130, cBtnCh2 = 600, dBtnCh2 = 159;
int aBtnCh3 = 200, bBtnCh3 = 160, cBtnCh3 = 600, dBtnCh3 = 189;
int aElite = 225, bElite = 202, cElite = 575, dElite = 242;
int aBtnPl0 = 200, bBtnPl0 = 250, cBtnPl0 = 600, dBtnPl0 = 279;
int aBtnPl1 = 200, bBtnPl1 = 295, cBtnPl1 = 600, dBtnPl1 = 324;
int aBtnPl2 = 200, bBtnPl2 = 325, cBtnPl2 = 600, dBtnPl2 = 354;
int aBtnPl3 = 200, bBtnPl3 = 355, cBtnPl3 = 600, dBtnPl3 = 384;
int aBtnExit = 325, bBtnExit = 400, cBtnExit = 475, dBtnExit = 429;
/**
 * Send and Pasp are placed inside Svitok. Send: a 250+50=300, b 400-125=275, c 550-50=500, d
 * 275+29=304. Pasp: b 304+10=314, d 314+29=343. Moving Svitok moves both.
 */
int aSvitok = 250, bSvitok = 20, cSvitok = 550, dSvitok = 400,
			aAbCap = 292, bAbCap = 70, cAbCap = 512, dAbCap = 109,
			bAbVer = 140, bAbDate = 170, bAbMe = 200, bAbLink1 = 225, aAbLink3 = 280, bAbLink3 = 215, cAbLink3 = 520, dAbLink3 = 235, 
			aAbFirma = 300, bAbFirma = 280, cAbFirma = 364, dAbFirma = 344,
			aAbIcon = 440, bAbIcon = 280, cAbIcon = 504, dAbIcon = 344,
			aBtnTh = 300, bBtnTh = 240, cBtnTh = 500, dBtnTh = 270,
			bOpCap = 85, bOpKat = 115, aOpItm11 = 335, bOpItm11 = 145, cOpItm11 = 383, dOpItm11 = 193,
			aOpItm12 = 335, bOpItm12 = 169, cOpItm12 = 359, dOpItm12 = 193, aOpItm13 = 385, bOpItm13 = 145,
			aOpItm14 = 385, bOpItm14 = 170,
			aOpItm21 = 335, bOpItm21 = 200, cOpItm21 = 383, dOpItm21 = 248, aOpItm22 = 335, bOpItm22 = 224, cOpItm22 = 359, dOpItm22 = 248,
			aOpItm23 = 385, bOpItm23 = 200, aOpItm24 = 385, bOpItm24 = 225,
			aOpItm31 = 335, bOpItm31 = 255, cOpItm31 = 383, dOpItm31 = 303,
			aOpItm32 = 335, bOpItm32 = 279, cOpItm32 = 359, dOpItm32 = 303,
			aOpItm33 = 385, bOpItm33 = 255, aOpItm34 = 385, bOpItm34 = 280,
			bOpNiz = 315, aOpArL = 290, bOpArL = 285, cOpArL = 338, dOpArL = 333,
			aOpArR = 470, bOpArR = 285, cOpArR = 518, dOpArR = 333, 
			aOpCard1 = 305, bOpCards = 145, aOpCard2 = 344, aOpCard3 = 383, aOpCard4 = 422,
			aOpBtn = 342, bOpBtn = 255, cOpBtn = 462, dOpBtn = 284,
			aOpBtnN = 392, bOpBtnN = 257, cOpBtnN = 416, dOpBtnN = 281,
			aOpDeck = 365,
			aMedalBg = 349, bMedalBg = 210, cMedalBg = 454, dMedalBg = 330,
			aKrest = 389, bKrest = 247, cKrest = 413, dKrest = 271,	
			aBtnSend = aSvitok + 50, bBtnSend = dSvitok-125, cBtnSend = cSvitok - 50, dBtnSend = bBtnSend + 29,
			aBtnPasp = aBtnSend, bBtnPasp = dBtnSend+10, cBtnPasp = cBtnSend, dBtnPasp = bBtnPasp + 29;

int aAdv1Pic = 168, bAdv1Pic = 110, cAdv1Pic = 232, dAdv1Pic = 174,
			aAdv2Pic = 168, bAdv2Pic = 260, cAdv2Pic = 232, dAdv2Pic = 324,
			aAdv3Pic = 568, bAdv3Pic = 110, cAdv3Pic = 632, dAdv3Pic = 174,
			aAdv4Pic = 568, bAdv4Pic = 260, cAdv4Pic = 632, dAdv4Pic = 324,
			aAdv1But = 20, bAdv1But = 190, cAdv1But = 380, dAdv1But = 220,
			aAdv2But = 20, bAdv2But = 340, cAdv2But = 380, dAdv2But = 370,
			aAdv3But = 420, bAdv3But = 190, cAdv3But = 780, dAdv3But = 220,
			aAdv4But = 420, bAdv4But = 340, cAdv4But = 780, dAdv4But = 370;
/**
 * A 50x50 square in Svitok's top-right corner: 500..550 by 20..70.
 */
int aCloseInfo = cSvitok - 50, bCloseInfo = bSvitok, cCloseInfo = aCloseInfo + 50, dCloseInfo = bCloseInfo + 50;
/**
 * Each rules button is a 50x50 square, e.g. close at 745..795 by 5..55.
 */
int aRulesClose = 745, bRulesClose = 5, cRulesClose = aRulesClose + 50, dRulesClose = bRulesClose + 50,
			aRulesLeft = 5, bRulesLeft = 385, cRulesLeft = aRulesLeft + 50, dRulesLeft = bRulesLeft + 50,
			aRulesRight = 745, bRulesRight = 385, cRulesRight = aRulesRight + 50, dRulesRight = bRulesRight + 50;
/**
 * Popup buttons share one row, y 385..435, each 50 wide.
 */
int aPopupClose = 10, bPopupClose = 385, cPopupClose = aPopupClose + 50, dPopupClose = bPopupClose + 50,
			aPopupMenu = 100, bPopupMenu = 385, cPopupMenu = aPopupMenu + 50, dPopupMenu = bPopupMenu + 50,
			aPopupRules = 650, bPopupRules = 385, cPopupRules = aPopupRules + 50, dPopupRules = bPopupRules + 50;

Bitmap BMSvitok, BMFrame, BMR29R, BMR29L, BMN29R, BMN29L, BMO29R, BMO29L, BMY29R, BMY29L, BMG29R, BMG29L, BMV29R, BMV29L, BMArRR, BMArRL, BMArrow,
BMArrowL, BMArrowR, BMArGR, BMArGL, BMArBR, BMArBL, BMSvetoforR, BMSvetoforG, BMSvetoforY, BMR29T, BMN29T, BMO29T, BMY29T,
BMG29T, BMV29T, BMCard_N, BMCard_0, BMCard_Y, BMCard_NoK, BMCard_NoC, BMCard_NoA, BMCard_Light, BMCard_Light2, BMCard_Light3, 
BMMedal3, BMFirma, BMIcon, BMStarR, BMStarY, BMStarV, BMStarA, BMAdv1, BMAdv2, BMAdv3, BMAdv4, BMBGRules, BMPopupLeft,
BMPopupOver, BMPopupClose, BMPopupMenu, BMPopupRules, BMNext;

Bitmap BMOptY, BMOptN, BMOptBG, BMOptFlagRus, BMOptFlagEng, BMOptSound, BMOptGame, BMOptSpeed;
Bitmap BMA29L, BMA29R, BMA29T, BMWTMan, BMWTWoman, BMWTEarth, BMMedal1, BMMedal2, BMWellcome, BMSolInd, BMHelp, BMMyAdv, BMRound;
Bitmap BMBG, BMStat, BMClock, BMCaption, BMDraw, BMKeyL, BMR00B;
Bitmap BMMedalBg, BMMedalBg1, BMMedalBg2, BMMedalBg3;
Bitmap BMPopup0, BMPopup12, BMPopup22, BMPopupInfo, BMPopupPlay, BMPopupRight;
}

}
//ru.solberen.klondike.MainActivity
