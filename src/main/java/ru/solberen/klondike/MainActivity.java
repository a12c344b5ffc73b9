package ru.solberen.klondike;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import java.text.SimpleDateFormat;
import java.util.Date;
import ru.solberen.units.BOOK;
import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.SOLIT;
import ru.solberen.units.SOLIT0;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

/**
 * Landscape game screen that swaps between the drawing view and the profile and licence forms;
 * Mode, MyStop and Ok12 carry state between these switches.
 */
public class MainActivity extends Activity {


    GraphicsView myview2;

    TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6;
    TextView TextViewA,TextViewB;
    EditText Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
    ImageView ImageView1;
    CheckBox CheckBox1;
    RadioGroup Radio;
    RadioButton Radio1,Radio2;
    Button button1,button2,buttonA1,buttonA2,buttonA3,buttonA4;

    /**
     * This keeps 6 unless LoadBitmaps finds the view smaller than 800x440, which sets it to 0.
     */
    int Mode=6;
    byte ModeAcc=21;
    /**
     * Mode values used by the touch handler: -1, 0, 1, 4, 6 to 11 and 21 to 24. ModeMenu 1 to 5
     * pick submenus while Mode is 6. ModeAcc remembers the account page (21 to 24).
     */
    int ModeMenu=1;

    String NewName="";
    String NewCity="";
    String NewCountry="";
    String NewSex="M";


    /**
     * Set to 1 on pause, to 2 on resume only while Mode is 1, and back to 0 whenever the licence
     * form button is pressed.
     */
    byte MyStop=0;
    /**
     * Ok12 is 1 while the form is hidden and the next OnMyButtonClickA1 will show it, and 2 while
     * it is shown.
     */
    /**
     * Form toggle: 1 means the next click opens a form, 2 means the next click reads it and closes
     * it.
     */
    byte Ok12=1;

    String WTSymbols1="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    String WTSymbols2="АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    String WTSymbols3="0123456789_-().,?!@";

    String NAME0="Newbie";
    String COUNTRY0="Russia";
    String CITY0="Moscow";
    /**
     * NAME0 replaces names that are empty, one character long or fully replaced. NOCONNECT0 is
     * compared with WTPlaceX.
     */
    String NOCONNECT0="No Connect";

    /**
     * W_L is toggled between 0 and 1 and passed to GetStr and LoadCaption.
     */
    /**
     * Language index read by the inner view. LoadCaption treats 0 as the _eng images and 1 as the
     * _rus ones, and GetStr appends it to string resource names.
     */
    byte W_L=0;

    SharedPreferences sPref;

    private SoundPool Sounds;
    private int S_CardUp,S_Clicks,S_FiBads,S_FiGood,S_KoBads,S_KoGood,S_Stopka,S_DemoLi;

    private final UnityAdsListener unityAdsListener = new UnityAdsListener();




    /**
     * All callbacks are empty, so each show site polls UnityAds.isReady() instead.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Up to 10 sounds can play at once; each load returns the sound ID kept below for
        // playback.
        Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        S_CardUp = Sounds.load(this,R.raw.solcardup,1);
        S_Clicks = Sounds.load(this,R.raw.solclicks,1);
        S_FiBads = Sounds.load(this,R.raw.solfibads,1);
        S_FiGood = Sounds.load(this,R.raw.solfigood,1);
        S_KoBads = Sounds.load(this,R.raw.solkobads,1);
        S_KoGood = Sounds.load(this,R.raw.solkogood,1);
        S_Stopka = Sounds.load(this,R.raw.solstopka,1);
        S_DemoLi = Sounds.load(this,R.raw.demoli,1);

        UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);

        // Orientation and the no-title feature must be requested before setContentView, or
        // requestWindowFeature throws.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // Убираем заголовок
        GraphicsView myview = new GraphicsView(this); // Экран на котором рисуем
        setContentView(myview); // Отображаем
        myview2=myview;

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);

        Edit1 = (EditText) findViewById(R.id.EditText01);
        Edit2 = (EditText) findViewById(R.id.EditText02);
        Edit3 = (EditText) findViewById(R.id.EditText03);
        Radio = (RadioGroup) findViewById(R.id.radioGroup1);
        Radio1 = (RadioButton) findViewById(R.id.radio0);
        Radio2 = (RadioButton) findViewById(R.id.radio1);
        ImageView1 = (ImageView) findViewById(R.id.imageView1);
        TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);
        TextView4 = (TextView) findViewById(R.id.TextView04);


    }
    public void onStart() {
        super.onStart();
    }
    public void onStop() {
        super.onStop();
    }
    public void onDestroy() {
        super.onDestroy();
        Sounds.release();
    }
    public void onPause() {
        super.onPause();
        MyStop=1;
    }
    public void onResume() {
        super.onResume();
        if (Mode==1) MyStop=2;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed so it never finishes the activity.
        if((keyCode==KeyEvent.KEYCODE_BACK)) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only when S is exactly one character from one of the three allowed sets; empty or
     * longer strings always give false.
     */
    public boolean GoodSymbol(String S){ // Буквы разрешены

        int j; boolean B;
        B=false;
        for (j=1;j<=WTSymbols1.length();j++) if (S.equals(WTSymbols1.substring(j-1,j))) B=true;
        for (j=1;j<=WTSymbols2.length();j++) if (S.equals(WTSymbols2.substring(j-1,j))) B=true;
        for (j=1;j<=WTSymbols3.length();j++) if (S.equals(WTSymbols3.substring(j-1,j))) B=true;

        return B;
    }

    /**
     * Returns 0 for a disallowed character, 1 for Latin, 2 for Cyrillic, 3 for digits and
     * punctuation.
     */
    public byte GoodSymbol2(String S){ // Буквы разрешены

        int j; byte B;
        B=0;
        for (j=1;j<=WTSymbols1.length();j++) if (S.equals(WTSymbols1.substring(j-1,j))) B=1;
        for (j=1;j<=WTSymbols2.length();j++) if (S.equals(WTSymbols2.substring(j-1,j))) B=2;
        for (j=1;j<=WTSymbols3.length();j++) if (S.equals(WTSymbols3.substring(j-1,j))) B=3;

        return B;
    }



    /**
     * Views are looked up again on each click because setContentView replaces the view tree.
     */
    public void OnMyButtonClick(View v){


        Edit1 = (EditText) findViewById(R.id.EditText01);
        Edit2 = (EditText) findViewById(R.id.EditText02);
        Edit3 = (EditText) findViewById(R.id.EditText03);
        Radio = (RadioGroup) findViewById(R.id.radioGroup1);
        Radio1 = (RadioButton) findViewById(R.id.radio0);
        Radio2 = (RadioButton) findViewById(R.id.radio1);
        TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);
        TextView4 = (TextView) findViewById(R.id.TextView04);

        if (Ok12==1) {

            TextView1.setVisibility(View.VISIBLE);
            TextView2.setVisibility(View.VISIBLE);
            TextView3.setVisibility(View.VISIBLE);
            TextView4.setVisibility(View.VISIBLE);
            Edit1.setVisibility(View.VISIBLE);
            Edit2.setVisibility(View.VISIBLE);
            Edit3.setVisibility(View.VISIBLE);
            Radio.setVisibility(View.VISIBLE);

            Edit1.setText(NewName);
            Edit2.setText(NewCountry);
            Edit3.setText(NewCity);
            // Any value other than "M" checks the second button.
            if (NewSex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);}

        if (Ok12==2) {

            int i;
            NewName=Edit1.getText().toString();
            Edit1.setInputType(InputType.TYPE_CLASS_TEXT);
            NewCountry=Edit2.getText().toString();
            NewCity=Edit3.getText().toString();
            if (Radio1.isChecked()) NewSex="M"; else NewSex="W";

            InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);

            TextView1.setVisibility(View.INVISIBLE);
            TextView2.setVisibility(View.INVISIBLE);
            TextView3.setVisibility(View.INVISIBLE);
            TextView4.setVisibility(View.INVISIBLE);
            Edit1.setVisibility(View.INVISIBLE);
            Edit2.setVisibility(View.INVISIBLE);
            Edit3.setVisibility(View.INVISIBLE);
            Radio.setVisibility(View.INVISIBLE);

            // Имя

            String T1=""; for (i=1;i<=NewName.length();i++) T1=T1+" ";

            StringBuffer S1 = new StringBuffer(T1);

            // Names of 0 or 1 characters fall back to the default; otherwise each disallowed
            // character becomes '_', so "Jo#n" becomes "Jo_n".
            if (NewName.length()<=1) NewName=NAME0; else {

            for (i=1;i<=NewName.length();i++)
                if (!GoodSymbol(NewName.substring(i-1,i))) S1.setCharAt(i-1,'_'); else S1.setCharAt(i-1,NewName.charAt(i-1));

            NewName=S1.substring(0, S1.length());}

            // Страна

            String T2=""; for (i=1;i<=NewCountry.length();i++) T2=T2+" ";

            StringBuffer S2 = new StringBuffer(T2);

            if (NewCountry.length()<=1) NewCountry=COUNTRY0; else {

                for (i=1;i<=NewCountry.length();i++)
                    if (!GoodSymbol(NewCountry.substring(i-1,i))) S2.setCharAt(i-1,'_'); else S2.setCharAt(i-1,NewCountry.charAt(i-1));

            NewCountry=S2.substring(0, S2.length());}

            // Город

            String T3=""; for (i=1;i<=NewCity.length();i++) T3=T3+" ";

            StringBuffer S3 = new StringBuffer(T3);

            if (NewCity.length()<=1) NewCity=CITY0; else {

                for (i=1;i<=NewCity.length();i++)
                    if (!GoodSymbol(NewCity.substring(i-1,i))) S3.setCharAt(i-1,'_'); else S3.setCharAt(i-1,NewCity.charAt(i-1));

            NewCity=S3.substring(0, S3.length());}



        }
        // After the toggle, 1 means the form was just closed, so the drawing view comes back.
        if (Ok12==1) Ok12=2; else Ok12=1;
        if (Ok12==1) {
            // ModeMenu 1 leads to Mode 5 and 5 to Mode 6; any other value leaves Mode as it was.
            if (ModeMenu==1) Mode=5;
            if (ModeMenu==5) Mode=6;
            setContentView(myview2);}
        MyStop=0;
    }

    /**
     * Licence form: the device code in Edit1 is read-only, and the key in Edit2 is locked once it
     * matches the code derived from Edit1.
     */
    public void OnMyButtonClickK1(View v){

        Edit1 = (EditText) findViewById(R.id.EditText01);
        Edit2 = (EditText) findViewById(R.id.EditText02);
        button2 = (Button) findViewById(R.id.button2);
        TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);

        if (Ok12==1) {

            TextView1.setVisibility(View.VISIBLE);
            TextView2.setVisibility(View.VISIBLE);
            TextView3.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            Edit1.setVisibility(View.VISIBLE);
            Edit2.setVisibility(View.VISIBLE);

            Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
            Edit2.setText(GAMES.DiDKey);
            Edit1.setEnabled(false);Edit1.setCursorVisible(false);Edit1.setKeyListener(null);Edit1.setFocusableInTouchMode(false);
            if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
                {Edit2.setEnabled(false);Edit2.setCursorVisible(false);Edit2.setKeyListener(null);Edit2.setFocusableInTouchMode(false);}

            // With LicStat 0 the button is hidden.
            if (GAMES.LicStat==0) button2.setVisibility(View.INVISIBLE); // Полная лицензия

            // Exactly one label applies for any LicStat of 0 or more; a negative LicStat leaves
            // the text unchanged.
            if (GAMES.LicStat==0 & GAMES.LicOnLine) TextView3.setText("License: Online+Full");
            if (GAMES.LicStat==1 & GAMES.LicOnLine) TextView3.setText("License: Online+FreeWare");
            if (GAMES.LicStat>=2 & GAMES.LicOnLine) TextView3.setText("License: Online");
            if ((GAMES.LicStat==0)&(!GAMES.LicOnLine)) TextView3.setText("License: Full");
            if ((GAMES.LicStat==1)&(!GAMES.LicOnLine)) TextView3.setText("License: FreeWare");
            if ((GAMES.LicStat>=2)&(!GAMES.LicOnLine)) TextView3.setText("Demo-version");

        }
        if (Ok12==2) {

            // The key is stored as typed; this handler does not check it.
            GAMES.DiDKey=Edit2.getText().toString();

            InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);

            TextView1.setVisibility(View.INVISIBLE);
            TextView2.setVisibility(View.INVISIBLE);
            TextView3.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            Edit1.setVisibility(View.INVISIBLE);
            Edit2.setVisibility(View.INVISIBLE);

        }

        if (Ok12==1) Ok12=2; else Ok12=1;
        // Closing the licence form always switches to Mode 12.
        if (Ok12==1) {Mode=12; setContentView(myview2);}

        MyStop=0;

    }

    public void OnMyButtonClickK2(View v){

        // Copies the device code so it can be pasted elsewhere.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));

    }


    /**
     * Returns 1 for rejected, 2 for accepted with Cyrillic letters, 3 for accepted. Kak selects
     * the limits: 1 MaxNick, 2 MaxCity, 3 MaxPw and MinPw, 4 MaxMail, 5 MaxCountry.
     */
    public byte CheckSA(String S, int Kak){

        byte Result;
        int i;
        Result=1; // 1-нельзя  2-есть русские буквы   3-можно

        // An empty string is always rejected.
        if (S.equals("")) return Result;

        if (Kak==1 & S.length()>GAMES.MaxNick) return Result;
        if (Kak==2 & S.length()>GAMES.MaxCity) return Result;
        if (Kak==3 & S.length()>GAMES.MaxPw) return Result;
        if (Kak==3 & S.length()<GAMES.MinPw) return Result;
        if (Kak==4 & S.length()>GAMES.MaxMail) return Result;
        if (Kak==5 & S.length()>GAMES.MaxCountry) return Result;

        // Один символ нельзя

        if (Kak>=1 & S.length()==1) return Result;

        Result=3;
        // The Cyrillic pass runs first so that a disallowed character found in the second pass
        // overrides it with 1.
        for (i=1;i<=S.length();i++) if (GoodSymbol2(S.substring(i-1,i))==2) Result=2;
        for (i=1;i<=S.length();i++) if (GoodSymbol2(S.substring(i-1,i))==0) Result=1;

        // Cyrillic is rejected for Kak 1, 3 and 4 and kept for 2 and 5.
        if (Kak==1 & Result==2) Result=1;
        if (Kak<=4 & (Result==2 & Kak>=3)) Result=1;

        // Only the first '@' is checked: it must not be first and needs at least one character
        // after it, so "a@b" passes and "@ab" fails.
        if (Kak==4 & (Result==3)) {
            i=S.indexOf("@");
            if (((i<1)|(i>S.length()-2))) Result=1;
        }

        return Result;
    }

    void SaveAcc() {

        // commit writes synchronously to the "Account" file.
        sPref = getSharedPreferences("Account", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Nick", GAMES.AcUser.Nick);
        ed.putString("Pw", GAMES.AcUser.Pw);
        ed.commit();

    }

    void DeleteAcc() {

        sPref = getSharedPreferences("Account", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        // Keys are overwritten with empty strings, not removed.
        ed.putString("Nick", "");
        ed.putString("Pw", "");
        ed.commit();

    }


    public void OnMyButtonClickA1(View v) {
        Edit1 = (EditText)findViewById(R.id.EditTextA1);
        Edit2 = (EditText)findViewById(R.id.EditTextA2);
        Edit3 = (EditText)findViewById(R.id.EditTextA3);
        Edit4 = (EditText)findViewById(R.id.EditTextA4);
        Edit5 = (EditText)findViewById(R.id.EditTextA5);
        Edit6 = (EditText)findViewById(R.id.EditTextA6);

        button2 = (Button)findViewById(R.id.buttonA2);

        buttonA1 = (Button)findViewById(R.id.buttoncreate);
        buttonA2 = (Button)findViewById(R.id.buttonexit);
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);

        TextView1 = (TextView)findViewById(R.id.TextViewA01);
        TextView2 = (TextView)findViewById(R.id.TextViewA02);
        TextView3 = (TextView)findViewById(R.id.TextViewA03);
        TextView4 = (TextView)findViewById(R.id.TextViewA04);
        TextView5 = (TextView)findViewById(R.id.TextViewA05);
        TextView6 = (TextView)findViewById(R.id.TextViewA06);
        TextViewA  = (TextView)findViewById(R.id.TextViewA1);
        TextViewB  = (TextView)findViewById(R.id.TextViewMes);

        Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
        Radio1 = (RadioButton) findViewById(R.id.radioA0);
        Radio2 = (RadioButton) findViewById(R.id.radioA1);

        CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);

        if (Ok12==1) {

            TextView1.setVisibility(View.VISIBLE);
            TextView2.setVisibility(View.VISIBLE);
            TextView3.setVisibility(View.VISIBLE);
            TextView4.setVisibility(View.VISIBLE);
            TextView5.setVisibility(View.VISIBLE);
            TextView6.setVisibility(View.VISIBLE);
            TextViewA.setVisibility(View.VISIBLE);
            TextViewB.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            buttonA1.setVisibility(View.VISIBLE);
            buttonA2.setVisibility(View.VISIBLE);
            buttonA3.setVisibility(View.VISIBLE);
            buttonA4.setVisibility(View.VISIBLE);
            Edit1.setVisibility(View.VISIBLE);
            Edit2.setVisibility(View.VISIBLE);
            Edit3.setVisibility(View.VISIBLE);
            Edit4.setVisibility(View.VISIBLE);
            Edit5.setVisibility(View.VISIBLE);
            Edit6.setVisibility(View.VISIBLE);
            CheckBox1.setVisibility(View.VISIBLE);
            Radio.setVisibility(View.VISIBLE);

            // With AcOpen at 1 the profile fields are reset to defaults, but Nick and Pw are kept,
            // so the last values entered stay in the form.
            if (GAMES.AcOpen==1) {
                GAMES.AcUser.City = "";
                GAMES.AcUser.Country2 = "1-000";
                GAMES.AcUser.Country1 = "";
                GAMES.AcUser.Sex = "M";
                GAMES.AcUser.EMail = "";
                GAMES.AcUser.DateR = "00.00.0000";

            }

            Edit1.setText(GAMES.AcUser.Nick);
            Edit2.setText(GAMES.AcUser.Pw);
            Edit3.setText(GAMES.AcUser.EMail);
            Edit4.setText(GAMES.AcUser.City);
            Edit5.setText(GAMES.AcUser.Country1);
            Edit6.setText(GAMES.AcUser.DateR);

            // Sex must not be null here; any value other than "M" selects Radio2.
            if (GAMES.AcUser.Sex.equals("M")) {
                Radio1.setChecked(true);
            } else {
                Radio2.setChecked(true);
            }

            // The box can be used only while an account is open (AcOpen 2 or 3) and either
            // LicOnLine is set or LicStat is at most 1.
            CheckBox1.setEnabled((GAMES.AcOpen >= 2) & (GAMES.LicOnLine | (GAMES.LicStat<=1)));
            CheckBox1.setChecked(GAMES.AcOpen == 3);

            String M = GAMES.UsersReadKolAc();
            // If the count request did not succeed, "?" is shown instead of whatever it returned.
            if (!GAMES.WTGood) {
                M = "?";
            }
            TextViewA.setText("Members: " + M);

            buttonA1.setEnabled(GAMES.AcOpen == 1);
            buttonA2.setEnabled(true);
            // Save is offered only for an open account that is not yet on disk, and Delete only
            // when it is on disk.
            buttonA3.setEnabled(!GAMES.AcIsOnDisk & (GAMES.AcOpen>=2));
            buttonA4.setEnabled(GAMES.AcIsOnDisk);

            if (GAMES.AcOpen ==1) {buttonA2.setText("Log In");
            } else {
                buttonA2.setText("Log Out");
            }
            if (GAMES.AcOpen >= 2) {
                Edit1.setEnabled(false);
                Edit1.setCursorVisible(false);
                // Clearing the key listener keeps the field from taking input even if it is
                // enabled again. Nothing in this class sets a listener back.
                Edit1.setKeyListener(null);
                Edit1.setFocusableInTouchMode(false);

                Edit2.setEnabled(false);
                Edit2.setCursorVisible(false);
                Edit2.setKeyListener(null);
                Edit2.setFocusableInTouchMode(false);

                Edit3.setEnabled(false);
                Edit3.setCursorVisible(false);
                Edit3.setKeyListener(null);
                Edit3.setFocusableInTouchMode(false);

                Edit4.setEnabled(false);
                Edit4.setCursorVisible(false);
                Edit4.setKeyListener(null);
                Edit4.setFocusableInTouchMode(false);

                Edit5.setEnabled(false);
                Edit5.setCursorVisible(false);
                Edit5.setKeyListener(null);
                Edit5.setFocusableInTouchMode(false);

                Edit6.setEnabled(false);
                Edit6.setCursorVisible(false);
                Edit6.setKeyListener(null);
                Edit6.setFocusableInTouchMode(false);

                Radio1.setEnabled(false);
                Radio2.setEnabled(false);
            }

            // The date field is read-only in every state, because its value comes from the current
            // date in OnMyButtonClickCreate.
            Edit6.setEnabled(false);
            Edit6.setCursorVisible(false);
            Edit6.setKeyListener(null);
            Edit6.setFocusableInTouchMode(false);

        }

        if (Ok12==2) {

            // The keyboard must be dismissed while Edit1 still has a window token, before the form
            // is hidden.
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);  // hide the soft keyboard

            TextView1.setVisibility(View.INVISIBLE);
            TextView2.setVisibility(View.INVISIBLE);
            TextView3.setVisibility(View.INVISIBLE);
            TextView4.setVisibility(View.INVISIBLE);
            TextView5.setVisibility(View.INVISIBLE);
            TextView6.setVisibility(View.INVISIBLE);
            TextViewA.setVisibility(View.INVISIBLE);
            TextViewB.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            buttonA1.setVisibility(View.INVISIBLE);
            buttonA2.setVisibility(View.INVISIBLE);
            buttonA3.setVisibility(View.INVISIBLE);
            buttonA4.setVisibility(View.INVISIBLE);
            Edit1.setVisibility(View.INVISIBLE);
            Edit2.setVisibility(View.INVISIBLE);
            Edit3.setVisibility(View.INVISIBLE);
            Edit4.setVisibility(View.INVISIBLE);
            Edit5.setVisibility(View.INVISIBLE);
            Edit6.setVisibility(View.INVISIBLE);
            CheckBox1.setVisibility(View.INVISIBLE);
            Radio.setVisibility(View.INVISIBLE);


        };

        // The toggle comes after both branches, so each click runs exactly one of them: with Ok12
        // at 1 the form is shown and Ok12 becomes 2; with Ok12 at 2 the form is hidden and Ok12
        // returns to 1.
        if (Ok12==1) {Ok12=2;}   else    {Ok12=1;};

        // Ok12 is 1 here only when this click hid the form, so the screen goes back to myview2
        // with Mode 6.
        if (Ok12==1) {
            Mode=6;
            if (GAMES.AcOpen == 3) {
                // With AcOpen at 3 the game is read again under the open account's nick, password
                // and AcGameID before play resumes.
                SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
            }
            setContentView(myview2);
        }
        MyStop = 0;
    }

    public void OnMyButtonClickA2(View v) {
        Edit1 = (EditText)findViewById(R.id.EditTextA1);
        Edit2 = (EditText)findViewById(R.id.EditTextA2);
        Edit3 = (EditText)findViewById(R.id.EditTextA3);
        Edit4 = (EditText)findViewById(R.id.EditTextA4);
        Edit5 = (EditText)findViewById(R.id.EditTextA5);
        Edit6 = (EditText)findViewById(R.id.EditTextA6);

        button2 = (Button)findViewById(R.id.buttonA2);
        buttonA1 = (Button)findViewById(R.id.buttoncreate);
        buttonA2 = (Button)findViewById(R.id.buttonexit);
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);

        TextView1 = (TextView)findViewById(R.id.TextViewA01);
        TextView2 = (TextView)findViewById(R.id.TextViewA02);
        TextView3 = (TextView)findViewById(R.id.TextViewA03);
        TextView4 = (TextView)findViewById(R.id.TextViewA04);
        TextView5 = (TextView)findViewById(R.id.TextViewA05);
        TextView6 = (TextView)findViewById(R.id.TextViewA06);
        TextViewA  = (TextView)findViewById(R.id.TextViewA1);
        TextViewB  = (TextView)findViewById(R.id.TextViewMes);

        Radio      = (RadioGroup) findViewById(R.id.radioGroupA1);
        Radio1  = (RadioButton) findViewById(R.id.radioA0);
        Radio2  = (RadioButton) findViewById(R.id.radioA1);

        CheckBox1   = (CheckBox) findViewById(R.id.checkBox1);

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);  // hide the soft keyboard

        TextView1.setVisibility(View.INVISIBLE);   TextView2.setVisibility(View.INVISIBLE);   TextView3.setVisibility(View.INVISIBLE);   TextView4.setVisibility(View.INVISIBLE);   TextView5.setVisibility(View.INVISIBLE);   TextView6.setVisibility(View.INVISIBLE);   TextViewA.setVisibility(View.INVISIBLE);   TextViewB.setVisibility(View.INVISIBLE);   button2.setVisibility(View.INVISIBLE);   buttonA1.setVisibility(View.INVISIBLE);   buttonA2.setVisibility(View.INVISIBLE);   buttonA3.setVisibility(View.INVISIBLE);   buttonA4.setVisibility(View.INVISIBLE);   Edit1.setVisibility(View.INVISIBLE);   Edit2.setVisibility(View.INVISIBLE);   Edit3.setVisibility(View.INVISIBLE);   Edit4.setVisibility(View.INVISIBLE);   Edit5.setVisibility(View.INVISIBLE);   Edit6.setVisibility(View.INVISIBLE);   CheckBox1.setVisibility(View.INVISIBLE);   Radio.setVisibility(View.INVISIBLE);

        // Resetting Ok12 means the next OnMyButtonClickA1 shows the form again, whatever state it
        // was in.
        Ok12 = 1;

        // Unlike closing through OnMyButtonClickA1, this path leaves with Mode and ModeAcc both
        // set to 22.
        Mode=22; ModeAcc=22; setContentView(myview2); MyStop = 0;

    }

    public void OnMyButtonClickCreate(View v) {

        Edit1 = (EditText)findViewById(R.id.EditTextA1);
        Edit2 = (EditText)findViewById(R.id.EditTextA2);
        Edit3 = (EditText)findViewById(R.id.EditTextA3);
        Edit4 = (EditText)findViewById(R.id.EditTextA4);

        Radio1  = (RadioButton) findViewById(R.id.radioA0);
        Radio2  = (RadioButton) findViewById(R.id.radioA1);

        CheckBox1   = (CheckBox) findViewById(R.id.checkBox1);

        TextViewA  = (TextView)findViewById(R.id.TextViewA1);

        buttonA1 = (Button)findViewById(R.id.buttoncreate);
        buttonA2 = (Button)findViewById(R.id.buttonexit);
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);

        byte B1, B2, B3, B4, B5;
        boolean Bo;

        B1 = CheckSA(Edit1.getText().toString(), 1);
        B2 = CheckSA(Edit4.getText().toString(), 2);
        B3 = CheckSA(Edit2.getText().toString(), 3);
        B4 = CheckSA(Edit3.getText().toString(), 4);
        B5 = CheckSA(Edit5.getText().toString(), 5);

        // The kinds passed to CheckSA do not follow the field numbers: 3 is Edit2 and 4 is Edit3.
        // City and country pass at 2 or more; nick, password and email need exactly 3.
        Bo = (B1==3)&(B2>=2)&(B3==3)&(B4==3)&(B5>=2);

        // TextViewB and Edit5 are not looked up in this method, so OnMyButtonClickA1 or
        // OnMyButtonClickA2 must have run first to assign them.
        TextViewB.setText("");

        if (Bo) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            String Date1 = sdf.format(new Date());

            GAMES.AcUser.DateR = Date1;

            GAMES.AcUser.R01 = "xxx";
            GAMES.AcUser.R02 = "xxx";
            GAMES.AcUser.R03 = "xxx";
            GAMES.AcUser.R04 = 0;
            GAMES.AcUser.R05 = 0;
            GAMES.AcUser.R06 = 0;

            GAMES.AcUser.Nick = Edit1.getText().toString();
            GAMES.AcUser.Pw = Edit2.getText().toString();
            GAMES.AcUser.EMail = Edit3.getText().toString();
            GAMES.AcUser.City = Edit4.getText().toString();
            GAMES.AcUser.Country1 = Edit5.getText().toString();
            // Country2 is always derived from the typed Country1 and is never entered directly.
            GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
            GAMES.AcUser.Sex = "M";
            if (Radio1.isChecked()) {
                GAMES.AcUser.Sex = "M";
            } else {
                GAMES.AcUser.Sex = "W";
            }

            GAMES.UsersCreateAc(GAMES.AcUser);

            if (GAMES.ResultPOST.equals("0")) {
                // The resource name is built at run time, e.g. W_L = 0 gives "L_AcCreateY_0". If
                // no such string exists, getIdentifier returns 0 and getString throws
                // Resources.NotFoundException.
                TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_"+W_L, "string", getPackageName())));
            }
            if (GAMES.ResultPOST.equals("1")) {
                TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_"+W_L, "string", getPackageName())));
            }
            if (GAMES.ResultPOST.equals("2")) {
                TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_"+W_L, "string", getPackageName())));
            }

            // AcOpen goes to 3 when the account was created with the box checked, 2 when created
            // without it, and 1 on results "1" or "2". Any other result leaves AcOpen unchanged
            // and the message empty.
            if (GAMES.ResultPOST.equals("0") & CheckBox1.isChecked()) {GAMES.AcOpen=3;};
            if (GAMES.ResultPOST.equals("0") & !CheckBox1.isChecked()) {GAMES.AcOpen=2;};
            if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) {GAMES.AcOpen=1;};

            // On failure the date goes back to the same placeholder that OnMyButtonClickA1 sets
            // when AcOpen is 1.
            if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) {
                GAMES.AcUser.DateR= "00.00.0000";
            }

            if (GAMES.ResultPOST.equals("0")) {
                buttonA2.setText("Log Out");
            }
            if (GAMES.ResultPOST.equals("0")) {

                Edit1.setEnabled(false);
                Edit1.setCursorVisible(false);
                Edit1.setKeyListener(null);
                Edit1.setFocusableInTouchMode(false);

                Edit2.setEnabled(false);
                Edit2.setCursorVisible(false);
                Edit2.setKeyListener(null);
                Edit2.setFocusableInTouchMode(false);

                Edit3.setEnabled(false);
                Edit3.setCursorVisible(false);
                Edit3.setKeyListener(null);
                Edit3.setFocusableInTouchMode(false);

                Edit4.setEnabled(false);
                Edit4.setCursorVisible(false);
                Edit4.setKeyListener(null);
                Edit4.setFocusableInTouchMode(false);

                Edit5.setEnabled(false);
                Edit5.setCursorVisible(false);
                Edit5.setKeyListener(null);
                Edit5.setFocusableInTouchMode(false);

                Radio1.setEnabled(false);
                Radio2.setEnabled(false);

                // After creation the box stays disabled in demo mode.
                CheckBox1.setEnabled(!GAMES.Demo);

                buttonA1.setEnabled(false);
                buttonA2.setEnabled(true);
                buttonA3.setEnabled(true);
                buttonA4.setEnabled(false);
            }

            if (GAMES.ResultPOST.equals("0")) {
                String M = GAMES.UsersReadKolAc();
                if (!GAMES.WTGood) {
                    M = "?";
                }
                TextViewA.setText("Members: " + M);
            }

        }; // if (Bo)

        if (!Bo) {
            if (B5==1) {TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_"+W_L, "string", getPackageName())));};
            if (B2==1) {TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_"+W_L, "string", getPackageName())));};
            if (B4<=2) {TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_"+W_L, "string", getPackageName())));};
            if (B3<=2) {TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_"+W_L, "string", getPackageName())));};
            // The later checks overwrite the message, so when several fields fail the nick message
            // wins, then password, email, city and country.
            if (B1<=2) {TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_"+W_L, "string", getPackageName())));};
        };

    }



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
		buttonA2.setText("Log Out");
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
	buttonA2.setText("Log In");
	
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

private Paint     paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
boolean CanToMenu, Move;
byte Och;
byte XX, YY;
/**
 * The From and To points stay fixed for the whole flight and define its line. x_FlyCard
 * and y_FlyCard are the current position.
 */
int x_FlyCard, y_FlyCard, x_FlyFrom, y_FlyFrom, x_FlyTo, y_FlyTo;
String CardFly, CardFlyI;
/**
 * This card, with CardFlyI, is written into the destination when a single-card flight
 * lands.
 */
byte CardFlyJ;
/**
 * RecountXY reads Hi and Wi to pin the bottom bar, the mirrored BtnNe and the centred
 * AcDiDs rows to the bottom and right edges. They must be set before RecountXY runs, or
 * those items are placed against 0.
 */
int Wi, Hi;
int Res;
	/**
	 * Runs once for each GraphicsView instance, through the enclosing activity.
	 */
	TelephonyManager telephonyManager  = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
	
/**
 * N_G equals the SolInd value that selects KLONDIKE. It is the X_G written with likes and
 * the 1-based position in the license string.
 */
byte N_G = 71;  
byte V_G = 9;  
String VGT = "2.0S";
/**
 * This holds only until LoadBitmaps replaces it with GetMaxPage().
 */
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
/**
 * Rectangles are named a, b, c, d for left, top, right and bottom. Example: the exit
 * button spans x 325..475 and y 400..429.
 */
int aCaption = 175, bCaption = 10, cCaption = 625, dCaption = 90;
/**
 * The three Ch buttons are 29 high and stacked 30 apart, e.g. 100..129, 130..159, 160..189.
 */
int aBtnCh1 = 200, bBtnCh1 = 100, cBtnCh1 = 600, dBtnCh1 = 129;
int aBtnCh2 = 200, bBtnCh2 = 130, cBtnCh2 = 600, dBtnCh2 = 159;
int aBtnCh3 = 200, bBtnCh3 = 160, cBtnCh3 = 600, dBtnCh3 = 189;
int aElite = 225, bElite = 202, cElite = 575, dElite = 242;
int aBtnPl0 = 200, bBtnPl0 = 250, cBtnPl0 = 600, dBtnPl0 = 279;
/**
 * The three player buttons are 29 pixels tall on a 30-pixel pitch (tops at 295, 325, 355),
 * which leaves a 1-pixel gap.
 */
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
			/**
			 * The starting values of aOpItm13, aOpItm14, aOpItm23, aOpItm24, aOpItm33, aOpItm34 and
			 * their b values are overwritten by RecountXY from items 11, 21 and 31. Editing them here
			 * changes nothing after a recount.
			 */
			aOpItm12 = 335, bOpItm12 = 169, cOpItm12 = 359, dOpItm12 = 193, aOpItm13 = 385, bOpItm13 = 145,
			aOpItm14 = 385, bOpItm14 = 170,
			aOpItm21 = 335, bOpItm21 = 200, cOpItm21 = 383, dOpItm21 = 248, aOpItm22 = 335, bOpItm22 = 224, cOpItm22 = 359, dOpItm22 = 248,
			aOpItm23 = 385, bOpItm23 = 200, aOpItm24 = 385, bOpItm24 = 225,
			aOpItm31 = 335, bOpItm31 = 255, cOpItm31 = 383, dOpItm31 = 303,
			aOpItm32 = 335, bOpItm32 = 279, cOpItm32 = 359, dOpItm32 = 303,
			aOpItm33 = 385, bOpItm33 = 255, aOpItm34 = 385, bOpItm34 = 280,
			bOpNiz = 315, aOpArL = 290, bOpArL = 285, cOpArL = 338, dOpArL = 333,
			aOpArR = 470, bOpArR = 285, cOpArR = 518, dOpArR = 333, 
			/**
			 * The option cards have no c or d field. RecountXY takes their width and height from WCard
			 * and HCard.
			 */
			aOpCard1 = 305, bOpCards = 145, aOpCard2 = 344, aOpCard3 = 383, aOpCard4 = 422,
			aOpBtn = 342, bOpBtn = 255, cOpBtn = 462, dOpBtn = 284,
			aOpBtnN = 392, bOpBtnN = 257, cOpBtnN = 416, dOpBtnN = 281,
			aOpDeck = 365,
			aMedalBg = 349, bMedalBg = 210, cMedalBg = 454, dMedalBg = 330,
			aKrest = 389, bKrest = 247, cKrest = 413, dKrest = 271,	
			aBtnSend = aSvitok + 50, bBtnSend = dSvitok-125, cBtnSend = cSvitok - 50, dBtnSend = bBtnSend + 29,
			aBtnPasp = aBtnSend, bBtnPasp = dBtnSend+10, cBtnPasp = cBtnSend, dBtnPasp = bBtnPasp + 29;

/**
 * Rects are left, top, right, bottom. Each 64x64 picture is centred over its button:
 * picture 168..232 and button 20..380 both centre on x=200, with 16 pixels between picture
 * bottom and button top.
 */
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
 * The c and d bounds are computed once, when the fields are initialised, as a plus 50 and b plus
 * 50. Changing a or b later leaves c and d unchanged. The Close box is 745,5 to 795,55 in raw
 * pixels, not passed through P().
 */
/**
 * The close and arrow buttons are 50-pixel squares at fixed pixel positions and are not
 * scaled by P() or KK.
 */
/**
 * Each rules button is a 50x50 square, e.g. close at 745..795 by 5..55.
 */
int aRulesClose = 745, bRulesClose = 5, cRulesClose = aRulesClose + 50, dRulesClose = bRulesClose + 50,
			/**
			 * Left arrow box: 5,385 to 55,435, in raw pixels.
			 */
			aRulesLeft = 5, bRulesLeft = 385, cRulesLeft = aRulesLeft + 50, dRulesLeft = bRulesLeft + 50,
			/**
			 * Right arrow box: 745,385 to 795,435, on the same row as the left arrow.
			 */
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
/**
 * These icons are repeated beside their explanations on the last rules page; BMPopupClose is
 * also the Close button at the top right.
 */
Bitmap BMPopup0, BMPopup12, BMPopup22, BMPopupInfo, BMPopupPlay, BMPopupRight;
        float touchX = 0;
        float touchY = 0;

        boolean PleaseWait = true;
        /**
         * LoadMenu fills only indices 1 to 14, so index 0 stays null and frame numbers map
         * straight to indices.
         */
        Bitmap BMFire[]=new Bitmap[15];
        Bitmap BMTulip[]=new Bitmap[14];
        //----------------Настройки отображения-----------------------------------
        byte KolSol = 5;
        float KK = 1, KKG = 1, KKV = 1;
        /**
         * These defaults apply until LoadBitmaps recomputes the size from the screen scale.
         */
        int WCard = 71, HCard = 96; // - Размеры карты
        String Cham[][] = new String[4][3];
        int Scores[] = new int[4];
        String Players[][] = new String[4][7];
        int Sco[] = new int[4];
        int Kon[] = new int[4];
        int NPlayer = 0; //Номер игрока
        //========================================================================

        //------------------------Кнопки---------------------------------
        int xBtnEr = 0, yBtnEr = 0, xLink = 0, yLink = 0, xBtnAb = 0, yBtnAb = 0, xBtnOp = 0, yBtnOp = 0, xBtnP1 = 0, yBtnP1 = 0, xBtnP2 = 0, yBtnP2 = 0, xBtnP3 = 0, yBtnP3 = 0, xBtnEx = 0, yBtnEx = 0, aPopupInfo = 740, bPopupInfo = 385, cPopupInfo = aPopupInfo + 50, dPopupInfo = bPopupInfo + 50, //Поп-инфо
                aPopupOver = aPopupMenu, bPopupOver = bPopupMenu, cPopupOver = aPopupOver + 50, dPopupOver = bPopupOver + 50, //Поп-конец игры
                aEarth = 760, bEarth = 50, cEarth = aEarth + 30*1, dEarth = bEarth + 30*1, aWTSv = 30, bWTSv = 30, cWTSv = 770, dWTSv = 410, aHelp = 10, bHelp = 10, cHelp = aHelp + 30*1, dHelp = bHelp + 30*1, // - Поле помощи
                aMyAdv = 760, bMyAdv = 10, cMyAdv = aMyAdv + 30*1, dMyAdv = bMyAdv + 30*1, // - Поле рекламы
                aStat = 760, bStat = 90, cStat = aStat + 30*1, dStat = bStat + 30*1, // - Поле статистики
                aKeyL = 10, bKeyL = 50, cKeyL = aKeyL + 30*1, dKeyL = bKeyL + 30*1, //--Поле ключа ЛИЦ--
                aBtnLike = 250, bBtnLike = 320, cBtnLike = 550, dBtnLike = 360, // - Кнопка Лайк
                aAcc = 10, bAcc = 90, cAcc = aAcc + 30*1, dAcc = bAcc + 30*1, // - Кнопка Жмяк
                /**
                 * All zero here, so the right arrow's rectangle is empty until these are assigned.
                 */
                /**
                 * Left arrow rectangle: 20,15 to 85,50, so 65 wide and 35 high.
                 */
                aBtnAc = 0, bBtnAc = 0, cBtnAc = 0, dBtnAc = 0, aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr +13*5, dBtnPr = bBtnPr +7*5, aBtnNe = 0, bBtnNe = 0, cBtnNe = 0, dBtnNe = 0, aAcDiDs1 = 0, bAcDiDs1 = 0, cAcDiDs1 = 0, dAcDiDs1 = 0, aAcDiDs2 = 0, bAcDiDs2 = 0, cAcDiDs2 = 0, dAcDiDs2 = 0, aReadWTAn = 0, bReadWTAn = 0, cReadWTAn = 0, dReadWTAn = 0, aReadWTAc = 0, bReadWTAc = 0, cReadWTAc = 0, dReadWTAc = 0;
        //---------------------------------------------------------------
        int NSvechiL1 = 1, NSvechiL2 = 3, NSvechiL3 = 6, // Свечи
        		NSvechiR1 = 7, NSvechiR2 = 10, NSvechiR3 = 13; // Свечи
        boolean First =true, FirstInMenu =true, FlagBeginGame = false;
        int NewMesto =0;
        boolean SaveMove = false;
        int CrushAc = 0;
        byte NOpt = 1;
      //------------------------------------------------------------------------
        String cardNames[] = new String[105];
        byte[] cardValues = new byte[105];
        byte[] cardFlags = new byte[105];
        //------------------------------------------------------------------------
        byte NadoWait = 0;
        String Test ="";
        //---------------------------------
        byte GuardSlu = 0;
        //---Опции--------------------------------------------------------
        boolean O_SoundW = true;
        byte O_Speed = 10;
        /**
         * O_BG starts at 2, which is also the image LoadBG falls back to.
         */
        byte O_BG = 2, O_CardSet = 3, O_CardBack = 1;
        //========================================================================
        int DeleteKey = 0;
        boolean OWasRun = false, OWasLike = false, Win = false;
        int Moves = 0;
        byte NPageR = 1, Pula = 0;
        /**
         * 71 is one of the five SolInd values LoadCaption has a title image for; any other value
         * breaks LoadCaption.
         */
        int SolInd = 71;

    /**
     * Card label per deal position: a rank character followed by one of four letters, which
     * always cycle in the same order.
     */
    String[] d = cardNames;  // card names
    /**
     * Rank code per deal position, 0..12. Rank group 0 (label "2") gets 1 and the last group
     * (label "Т") gets 0, so the code is (group + 1) % 13. This always fits in a byte.
     */
    byte e[] = cardValues;    // card values
    /**
     * shuffleDeck sets this to 0 for every position.
     */
    byte q[] = cardFlags;




        public GraphicsView(Context context)
        {
            super(context);
        }

        public void Zv_Sound(int SoundIn)
        {
            // Plays at full volume on both channels with priority 1, loop 0 so it plays once, and
            // rate 1 for normal speed. SoundIn is an ID from SoundPool.load, and Sounds must be
            // created before any call while O_SoundW is true.
            if(O_SoundW) Sounds.play(SoundIn, 1, 1, 1, 0, 1);
        }

        /**
         * Draws straight onto BMIn and returns that same object, so BMIn must be mutable or the
         * Canvas constructor throws. LAcOpen 1, 2 or 3 swaps in lampr, lampy or lampg. Any other
         * value leaves BM as the star, which is then drawn a second time into the lamp spot.
         */
        public Bitmap ShowAcc( Bitmap BMIn , byte LAcOpen)
        {
            Canvas c = new Canvas(BMIn);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Bitmap BM;
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
            // aAcc, bAcc, cAcc, dAcc are passed as left, top, right, bottom, the same order every
            // a/b/c/d group in the field list follows.
            c.drawBitmap(BM, null, new Rect( aAcc , bAcc , cAcc , dAcc), paint);
            if( LAcOpen == 1 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampr);
            if( LAcOpen == 2 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampy);
            if( LAcOpen == 3 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampg);
            // The lamp fills the top-right quarter of the aAcc..dAcc box. With 10, 90, 40, 120
            // that is Rect(25, 90, 40, 105), 15x15 pixels.
            c.drawBitmap(BM, null, new Rect( aAcc + (cAcc-aAcc)/2 , bAcc , cAcc , bAcc + (dAcc-bAcc)/2 ), paint);              
            return BMIn;
        }
        
        /**
         * getString and getPackageName resolve to the enclosing MainActivity, since this view is
         * an inner class. The looked-up name is SRes with WL appended, e.g. "title" and 1 give
         * "title1". If no such string exists, getIdentifier yields 0 and getString throws
         * Resources.NotFoundException.
         */
        public String GetStr( String SRes , byte WL ){
        	return getString(getResources().getIdentifier( SRes + WL , "string",getPackageName()));
        }
        
        /**
         * Both BM1 and BM2 must end up set before the two draws below. So W_L has to be 0 or 1,
         * and SolInd one of 12, 17, 18, 19 or 71; any other value leaves a null bitmap for
         * drawBitmap. Both images are scaled into fixed-size bitmaps: BMCaption is 450x80 (625-175
         * by 90-10) and BMSolInd is 350x40.
         */
        public void LoadCaption(){
        	//---------------Общий--------------------------------------------------
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            BMCaption = Bitmap.createBitmap( cCaption - aCaption, dCaption - bCaption, Bitmap.Config.ARGB_8888);
            Bitmap BM1 = null,BM2 = null;
            BMSolInd = Bitmap.createBitmap( cElite - aElite, dElite - bElite, Bitmap.Config.ARGB_8888);
            if( W_L == 0 ) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if( W_L == 1 ) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_rus);
          //------------В соответствии с SolInd---------------------------------
            if( ( W_L == 0 ) & ( SolInd == 12 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_pg_eng);
            if( ( W_L == 1 ) & ( SolInd == 12 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_pg_rus);
            if( ( W_L == 0 ) & ( SolInd == 17 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_ud_eng);
            if( ( W_L == 1 ) & ( SolInd == 17 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_ud_rus);
            if( ( W_L == 0 ) & ( SolInd == 18 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_book_eng);
            if( ( W_L == 1 ) & ( SolInd == 18 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_book_rus);
            if( ( W_L == 0 ) & ( SolInd == 19 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_tulip_eng);
            if( ( W_L == 1 ) & ( SolInd == 19 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_tulip_rus);
			if( ( W_L == 0 ) & ( SolInd == 71 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_klondike_eng);
	        if( ( W_L == 1 ) & ( SolInd == 71 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_klondike_rus);
          //--------------------------------------------------------------------
            Canvas c = new Canvas(BMCaption);
            c.drawBitmap(BM1, null, new Rect( 0 , 0 , cCaption - aCaption, dCaption - bCaption), paint);
            Canvas c1 = new Canvas(BMSolInd);
            c1.drawBitmap(BM2, null, new Rect( 0 , 0 , cElite - aElite, dElite - bElite), paint);
        }

        /**
         * Wi and Hi must already hold the view size. createBitmap throws IllegalArgumentException
         * for a zero width or height, and both start at 0. The chosen image is stretched to fill
         * Wi x Hi, and each call replaces BMBG with a new bitmap.
         */
        public void LoadBG()
        {
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Bitmap BM; //Готовая картинка
            // O_BG values 1 to 7 each pick their own background. Any other value falls back to
            // fona_g, the same image as 2.
            switch(O_BG)
            {
                case 1:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_r);
                    break;
                case 2:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_g);
                    break;
                case 3:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_o);
                    break;
                case 4:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_y);
                    break;
                case 5:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_a);
                    break;
                case 6:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_n);
                    break;
                case 7:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_v);
                    break;
                default:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_g);
            }
            // A new ARGB_8888 bitmap each call, 4 bytes per pixel; for example an 800x480 view
            // takes 1,536,000 bytes.
            BMBG = Bitmap.createBitmap( Wi, Hi, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMBG);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
        }

        /**
         * LoadBG must run first because it allocates a fresh BMBG. The menus and candles are then
         * painted into that bitmap, so they end up baked into the background image.
         */
        public void CreateBG()
        {
            //----------------Общие---------------------------------------------------------
            LoadBG();
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Bitmap BM; //Готовая картинка
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Canvas c = new Canvas(BMBG);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.menu_l );
            c.drawBitmap(BM , null, new Rect( aMenuL , bMenuL , cMenuL , dMenuL), paint);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.menu_r );
            c.drawBitmap(BM , null, new Rect( aMenuR , bMenuR , cMenuR , dMenuR), paint);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.candles );
            // Both candle boxes are 118x200 (159-41 by 203-3 and 759-641 by 203-3), so the one
            // bitmap scales identically on each side.
            c.drawBitmap(BM , null, new Rect( aSvechiL , bSvechiL , cSvechiL , dSvechiL), paint);
            c.drawBitmap(BM , null, new Rect( aSvechiR , bSvechiR , cSvechiR , dSvechiR), paint);
            // Recycled only after both candle draws, because the left and right candles reuse the
            // same decoded bitmap.
            BM.recycle();
          //------------------------------------------------------------------------------
        }
        
        /**
         * Decodes the fire frames, medal, advert and option images as they are. It then builds the
         * help, advert, statistics and key icons by scaling each source into a bitmap of its 30x30
         * box size.
         */
        public void LoadMenu()
        {
        	BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //---------------------------Огонь-------------------------------------------------
            BMFire[1] = BitmapFactory.decodeResource(getResources(), R.drawable.fire01 );
            BMFire[2] = BitmapFactory.decodeResource(getResources(), R.drawable.fire02 );
            BMFire[3] = BitmapFactory.decodeResource(getResources(), R.drawable.fire03 );
            BMFire[4] = BitmapFactory.decodeResource(getResources(), R.drawable.fire04 );
            BMFire[5] = BitmapFactory.decodeResource(getResources(), R.drawable.fire05 );
            BMFire[6] = BitmapFactory.decodeResource(getResources(), R.drawable.fire06 );
            BMFire[7] = BitmapFactory.decodeResource(getResources(), R.drawable.fire07 );
            BMFire[8] = BitmapFactory.decodeResource(getResources(), R.drawable.fire08 );
            BMFire[9] = BitmapFactory.decodeResource(getResources(), R.drawable.fire09 );
            BMFire[10] = BitmapFactory.decodeResource(getResources(), R.drawable.fire10 );
            BMFire[11] = BitmapFactory.decodeResource(getResources(), R.drawable.fire11 );
            BMFire[12] = BitmapFactory.decodeResource(getResources(), R.drawable.fire12 );
            BMFire[13] = BitmapFactory.decodeResource(getResources(), R.drawable.fire13 );
            BMFire[14] = BitmapFactory.decodeResource(getResources(), R.drawable.fire14 );
            //-----Медали-----------------------------------------------------------------
            BMMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medalbg );
            BMMedalBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp1 );
            BMMedalBg2 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp2 );
            BMMedalBg3 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp3 );
            //------Рекламки-------------------------------------------------------------
            BMAdv1 = BitmapFactory.decodeResource(getResources(), R.drawable.adv1 );
            BMAdv2 = BitmapFactory.decodeResource(getResources(), R.drawable.adv2 );
            BMAdv3 = BitmapFactory.decodeResource(getResources(), R.drawable.adv3 );
            BMAdv4 = BitmapFactory.decodeResource(getResources(), R.drawable.adv4 );
            //-------Настройки------------------------------------------------------------------
            BMOptFlagRus = BitmapFactory.decodeResource(getResources(), R.drawable.opt_rus );
            BMOptFlagEng = BitmapFactory.decodeResource(getResources(), R.drawable.opt_eng );
            BMOptSpeed = BitmapFactory.decodeResource(getResources(), R.drawable.opt_speed );
            BMOptSound = BitmapFactory.decodeResource(getResources(), R.drawable.opt_sound );
            BMOptBG = BitmapFactory.decodeResource(getResources(), R.drawable.opt_bg );
            BMOptGame = BitmapFactory.decodeResource(getResources(), R.drawable.opt_game );
            BMOptY = BitmapFactory.decodeResource(getResources(), R.drawable.opt_y );
            BMOptN = BitmapFactory.decodeResource(getResources(), R.drawable.opt_nr );
            BMNext = BitmapFactory.decodeResource(getResources(), R.drawable.opt_next );
            BMArrowL = BitmapFactory.decodeResource(getResources(), R.drawable.opt_arrowl );
            BMArrowR = BitmapFactory.decodeResource(getResources(), R.drawable.opt_arrowr );
            //--------Помощь--------------------------------------------------------------------
            BMHelp = Bitmap.createBitmap( cHelp - aHelp, dHelp - bHelp, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMHelp);
            Bitmap BM;
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.help );
            c.drawBitmap(BM , null, new Rect( 0 , 0 , cHelp - aHelp , dHelp - bHelp), paint);
            //--------Реклама нашей-------------------------------------------------------------
            BMMyAdv = Bitmap.createBitmap( cMyAdv - aMyAdv, dMyAdv - bMyAdv, Bitmap.Config.ARGB_8888);
            Canvas c1 = new Canvas(BMMyAdv);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.adv0 );
            c1.drawBitmap(BM , null, new Rect( 0 , 0 , cMyAdv - aMyAdv , dMyAdv - bMyAdv), paint);
            //--------Статистика----------------------------------------------------------------
            BMStat = Bitmap.createBitmap( cStat - aStat, dStat - bStat, Bitmap.Config.ARGB_8888);
            Canvas c2 = new Canvas(BMStat);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.stats );
            c2.drawBitmap(BM , null, new Rect( 0 , 0 , cStat - aStat, dStat - bStat), paint);
            //----------Ключ лиценза-------------------------------------------------------------
            BMKeyL = Bitmap.createBitmap( cKeyL - aKeyL, dKeyL - bKeyL, Bitmap.Config.ARGB_8888);
            Canvas c3 = new Canvas(BMKeyL);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.keylic );
            c3.drawBitmap(BM , null, new Rect( 0 , 0 , cKeyL - aKeyL, dKeyL - bKeyL), paint);
        }



        /**
         * Only indices 12, 17 and 19 have extra bitmaps. Any other index loads nothing.
         */
        public void LoadBitmaps_Ind(int LSolInd) {

            if (LSolInd == 12){
                BMSvetoforG=BitmapFactory.decodeResource(getResources(), R.drawable.svetoforg);
                BMSvetoforY=BitmapFactory.decodeResource(getResources(), R.drawable.svetofory);
                BMSvetoforR=BitmapFactory.decodeResource(getResources(), R.drawable.svetoforr);

                // The resource is redrawn into a bitmap of exactly card size. Drawing then needs
                // no scaling, and the decoded source is recycled because only the scaled copy is
                // kept.
                BMCard_NoC=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(BMCard_NoC);
                Bitmap BM;
                BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_noc);
                c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);
                BM.recycle();
            }

            if (LSolInd == 17) {
                BMRound=BitmapFactory.decodeResource(getResources(), R.drawable.round);
                BMArrow=BitmapFactory.decodeResource(getResources(), R.drawable.arrow_b);
                BMFrame=BitmapFactory.decodeResource(getResources(), R.drawable.frame);
                BMPopup0=BitmapFactory.decodeResource(getResources(), R.drawable.popup_0);
            }

            if (LSolInd == 19){
                BMTulip[0]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip14);
                BMTulip[1]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip01);
                BMTulip[2]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip02);
                BMTulip[3]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip03);
                BMTulip[4]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip04);
                BMTulip[5]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip05);
                BMTulip[6]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip06);
                BMTulip[7]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip07);
                BMTulip[8]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip08);
                BMTulip[9]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip09);
                BMTulip[10]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip10);
                BMTulip[11]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip11);
                BMTulip[12]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip12);
                BMTulip[13]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip13);
            }
        }
        /**
         * This must be given the same index that was passed to LoadBitmaps_Ind. The fields
         * recycled here are only assigned by the matching branch there.
         */
        public void FreeBitmaps_Ind(int LSolInd) {
            if (LSolInd == 12){
                BMSvetoforG.recycle();
                BMSvetoforY.recycle();
                BMSvetoforR.recycle();
                BMCard_NoC.recycle();
            }

            if (LSolInd == 17) {
                BMRound.recycle();
                BMArrow.recycle();
                BMFrame.recycle();
                BMPopup0.recycle();
            }

            if (LSolInd == 19){
                // The loop covers the 14 entries, 0 to 13, filled by LoadBitmaps_Ind for index 19.
                for (int i=0;i<=13;i++) BMTulip[i].recycle();
            }
        }

        public void LoadBitmaps() {
            // This needs a completed measure pass. A width or height of 0 makes
            // Bitmap.createBitmap below throw IllegalArgumentException.
            Wi = getMeasuredWidth();
            Hi = getMeasuredHeight();
            BMDraw = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
            // The scale is the smaller of width/800 and height/440, so the whole 800x440 base
            // layout fits on both axes. For example, 1280x720 gives KKG=1.6 and KKV≈1.636, so
            // KK=1.6.
            KKG = Wi / 800f;
            KKV = Hi / 440f;
            if (KKG > KKV) KK = KKV;
            else KK = KKG;
            // This copies the scale into KLONDIKE, PG, UD, BOOK and TULIP so those classes work
            // with the same factor as this view.
            KLONDIKE.KK=KK; PG.KK=KK; UD.KK=KK; BOOK.KK=KK; TULIP.KK=KK;
            // Cards are half of a 146x198 base at the current scale. At KK=1.6 this gives
            // (int)116.8=116 wide and (int)158.4=158 high. The cast truncates rather than rounds.
            WCard = (int) (146f * KK / 2);
            HCard = (int) (198f * KK / 2);
            RecountXY();
            RecountXYInd(SolInd);
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            LoadCaption();
            // The deck and cards are built at WCard x HCard, so this must come after the card size
            // is computed above.
            SOLIT.LoadDeck(O_CardBack,WCard,HCard, MainActivity.this,getPackageName());
            SOLIT.LoadCards(true,O_CardSet,(byte)2,WCard,HCard, MainActivity.this,getPackageName());
            LoadMenu();
            // The extras for 12 use WCard and HCard for their card-sized bitmap, so this call must
            // stay after the card size is set.
            LoadBitmaps_Ind(SolInd);
            // The page count is taken only after all loading above has finished.
            MaxPageR=GetMaxPage();
            // Anti-aliasing and bitmap filtering smooth the card images when they are scaled to
            // card size below.
            Paint paint = new Paint();
            paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);

            BMFirma=BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma);
            BMIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
            BMSvitok=BitmapFactory.decodeResource(getResources(), R.drawable.svitok);
            BMMedal1=BitmapFactory.decodeResource(getResources(), R.drawable.medal1);
            BMMedal2=BitmapFactory.decodeResource(getResources(), R.drawable.medal2);
            BMMedal3=BitmapFactory.decodeResource(getResources(), R.drawable.medal3);
            BMStarR=BitmapFactory.decodeResource(getResources(), R.drawable.star_r);
            BMStarV=BitmapFactory.decodeResource(getResources(), R.drawable.star_v);
            BMStarA=BitmapFactory.decodeResource(getResources(), R.drawable.star_a);
            BMStarY=BitmapFactory.decodeResource(getResources(), R.drawable.star_y);
            BMClock=BitmapFactory.decodeResource(getResources(), R.drawable.clock);

            BMCard_Light=BitmapFactory.decodeResource(getResources(), R.drawable.lighty);
            BMCard_Light2=BitmapFactory.decodeResource(getResources(), R.drawable.lighty2);
            BMCard_Light3=BitmapFactory.decodeResource(getResources(), R.drawable.lighty3);

            // As with the card for index 12, this image is drawn into a card-sized bitmap so it
            // matches the scaled deck.
            BMCard_NoA=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMCard_NoA);
            Bitmap BM;
            BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_noa);
            c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);

            BMCard_NoK=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
            c = new Canvas(BMCard_NoK);
            BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_nok);
            c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);

            BMCard_Y=BitmapFactory.decodeResource(getResources(), R.drawable.card_y);
            BMCard_N=BitmapFactory.decodeResource(getResources(), R.drawable.card_n);
            BMCard_0=BitmapFactory.decodeResource(getResources(), R.drawable.card_0);

            BMBGRules =BitmapFactory.decodeResource(getResources(), R.drawable.bgrules);
            BMPopupClose=BitmapFactory.decodeResource(getResources(), R.drawable.popup_close);
            BMPopupMenu=BitmapFactory.decodeResource(getResources(), R.drawable.popup_menu);
            BMPopupRules=BitmapFactory.decodeResource(getResources(), R.drawable.popup_rules);
            BMPopupInfo=BitmapFactory.decodeResource(getResources(), R.drawable.popup_info);
            BMPopupPlay=BitmapFactory.decodeResource(getResources(), R.drawable.popup_play);
            BMPopup12=BitmapFactory.decodeResource(getResources(), R.drawable.popup_12);
            BMPopup22=BitmapFactory.decodeResource(getResources(), R.drawable.popup_22);
            BMPopupOver=BitmapFactory.decodeResource(getResources(), R.drawable.popup_over);
            BMPopupLeft=BitmapFactory.decodeResource(getResources(), R.drawable.popup_left);
            BMPopupRight=BitmapFactory.decodeResource(getResources(), R.drawable.popup_right);

            BMR00B=BitmapFactory.decodeResource(getResources(), R.drawable.button_00y);
            BMR29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59l);
            BMR29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59r);
            BMR29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59t);
            BMN29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59l);
            BMN29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59r);
            BMN29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59t);
            BMV29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59l);
            BMV29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59r);
            BMV29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59t);
            BMA29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59l);
            BMA29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59r);
            BMA29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59t);
            BMG29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59l);
            BMG29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59r);
            BMG29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59t);
            BMY29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59l);
            BMY29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59r);
            BMY29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59t);

            BMWTMan=BitmapFactory.decodeResource(getResources(), R.drawable.faceman48);
            BMWTWoman=BitmapFactory.decodeResource(getResources(), R.drawable.facewoman48);
            BMWTEarth=BitmapFactory.decodeResource(getResources(), R.drawable.earth128);

            // screens smaller than the 800x440 base layout fall back to mode 0, whose error page
            // draws on the plain background (the menu that makes it is never reached)
            if((Wi<800)|(Hi<440)) { Mode=0; LoadBG(); }

        }
        /**
         * A recycled bitmap throws if it is drawn. These fields must be assigned again before the
         * view draws them.
         */
        public void FreeMenu(){
            for (int i=1;i<=14;i++){ BMFire[i].recycle();}
            BMMedalBg.recycle();BMMedalBg1.recycle();BMMedalBg2.recycle();BMMedalBg3.recycle();
            BMAdv1.recycle();
            BMAdv2.recycle();
            BMAdv3.recycle();
            BMAdv4.recycle();
            BMOptFlagRus.recycle();BMOptFlagEng.recycle();BMOptSpeed.recycle();BMOptSound.recycle();BMOptBG.recycle(); BMOptGame.recycle();BMOptY.recycle();BMOptN.recycle();
            BMNext.recycle();BMArrowL.recycle();BMArrowR.recycle();
            BMHelp.recycle();BMMyAdv.recycle();
            BMStat.recycle();
            BMKeyL.recycle();
        }
        /**
         * This maps a solitaire index to its game ID string. Any index not listed falls back to
         * "solkl", the same as 71.
         */
        public String GetAcGameID(int LSolInd){
           if (LSolInd==71) return "solkl"; else
           if (LSolInd==12) return "solpg"; else
           if (LSolInd==17) return "solud"; else
           if (LSolInd==18) return "solbo"; else
           if (LSolInd==19) return "soltu"; else
               return "solkl";
            }

		
		/**
		 * Reads the unsuffixed keys first, then reads them again under the suffix for the current
		 * SolInd. When SolInd has no suffix, S is empty and the second pass rereads the same keys.
		 */
		void LoadChampions(boolean LoadSolInd){
			sPref = getSharedPreferences("Champions", MODE_PRIVATE); 
			Cham[1][1]=sPref.getString("Cham01_Name", "");
			Cham[1][2]=sPref.getString("Cham01_Score", "");
			Cham[2][1]=sPref.getString("Cham02_Name", "");
			Cham[2][2]=sPref.getString("Cham02_Score", "");
			Cham[3][1]=sPref.getString("Cham03_Name", "");
			Cham[3][2]=sPref.getString("Cham03_Score", "");
			Players[1][1]=sPref.getString("Play1_Name", "");
			Players[1][2]=sPref.getString("Play1_Score", "");
			Players[1][3]=sPref.getString("Play1_Kon", "");
			Players[1][4]=sPref.getString("Play1_Country", "");
			Players[1][5]=sPref.getString("Play1_City", "");
			Players[1][6]=sPref.getString("Play1_Sex", "");
			Players[2][1]=sPref.getString("Play2_Name", "");
			Players[2][2]=sPref.getString("Play2_Score", "");
			Players[2][3]=sPref.getString("Play2_Kon", "");
			Players[2][4]=sPref.getString("Play2_Country", "");
			Players[2][5]=sPref.getString("Play2_City", "");
			Players[2][6]=sPref.getString("Play2_Sex", "");
			Players[3][1]=sPref.getString("Play3_Name", "");
			Players[3][2]=sPref.getString("Play3_Score", "");
			Players[3][3]=sPref.getString("Play3_Kon", "");
			Players[3][4]=sPref.getString("Play3_Country", "");
			Players[3][5]=sPref.getString("Play3_City", "");
			Players[3][6]=sPref.getString("Play3_Sex", "");
			
		    String Opti;
		    Opti=sPref.getString("PHPPath", "");
		    // A missing or empty stored path keeps whatever GAMES.PHPPath already holds.
		    if (Opti.equals("")==false) GAMES.PHPPath=Opti;

		    Opti=sPref.getString("Lan", ""); 
		    if (Opti.equals("1") ) W_L=1;
		    if (Opti.equals("0") ) W_L=0;

		    // Any value other than "1".."15", including a missing one, leaves O_Speed unchanged.
		    // The options below behave the same way.
		    Opti=sPref.getString("Speed", ""); 
		    if (Opti.equals("1") ) O_Speed=1;
		    if (Opti.equals("2") ) O_Speed=2;
		    if (Opti.equals("3") ) O_Speed=3;
		    if (Opti.equals("4") ) O_Speed=4;
		    if (Opti.equals("5") ) O_Speed=5;
		    if (Opti.equals("6") ) O_Speed=6;
		    if (Opti.equals("7") ) O_Speed=7;
		    if (Opti.equals("8") ) O_Speed=8;
		    if (Opti.equals("9") ) O_Speed=9;
		    if (Opti.equals("10") ) O_Speed=10;
		    if (Opti.equals("11") ) O_Speed=11;
		    if (Opti.equals("12") ) O_Speed=12;
		    if (Opti.equals("13") ) O_Speed=13;
		    if (Opti.equals("14") ) O_Speed=14;
		    if (Opti.equals("15") ) O_Speed=15;


		    Opti=sPref.getString("Sound", ""); 
		    if (Opti.equals("1") ) O_SoundW=true;
		    if (Opti.equals("0") ) O_SoundW=false;

		    Opti=sPref.getString("Cards", ""); 
		    if (Opti.equals("1") ) O_CardSet=1;
		    if (Opti.equals("2") ) O_CardSet=2;
		    if (Opti.equals("3") ) O_CardSet=3;
		    // Stored values 4 and 5 both load as card set 3.
		    if (Opti.equals("4") ) O_CardSet=3;
		    if (Opti.equals("5") ) O_CardSet=3;

		    Opti=sPref.getString("Decks", ""); 
		    if (Opti.equals("1") ) O_CardBack=1;
		    if (Opti.equals("2") ) O_CardBack=2;
		    if (Opti.equals("3") ) O_CardBack=3;
		    if (Opti.equals("4") ) O_CardBack=4;
		    if (Opti.equals("5") ) O_CardBack=5;
		    if (Opti.equals("6") ) O_CardBack=6;
		    if (Opti.equals("7") ) O_CardBack=7;
		    
		    Opti=sPref.getString("BG", ""); 
		    if (Opti.equals("1") ) O_BG=1;
		    if (Opti.equals("2") ) O_BG=2;
		    if (Opti.equals("3") ) O_BG=3;
		    if (Opti.equals("4") ) O_BG=4;
		    if (Opti.equals("5") ) O_BG=5;
		    if (Opti.equals("6") ) O_BG=6;
		    if (Opti.equals("7") ) O_BG=7;

		    Opti=sPref.getString("OWasRun", ""); 
		    if (Opti.equals("1") ) OWasRun=true;
		    if (Opti.equals("0") ) OWasRun=false;
		    // A missing flag counts as false. Other unexpected text leaves the field unchanged.
		    if (Opti.equals("") ) OWasRun=false;

		    Opti=sPref.getString("OWasLike", ""); 
		    if (Opti.equals("1") ) OWasLike=true;
		    if (Opti.equals("0") ) OWasLike=false;
		    if (Opti.equals("") ) OWasLike=false;

		    // Unlike the options above, this is overwritten unconditionally and becomes empty when
		    // absent.
		    GAMES.DiDKey=sPref.getString("DiDKey", ""); 
		    
		    
		    if (LoadSolInd) {
		    		
		  	    Opti=sPref.getString("SolInd", ""); 
		  	    // With no saved SolInd the default is 71. A non-numeric stored value makes
		  	    // parseInt throw.
		  	    if (Opti.equals("")) SolInd=71;
		  	    else							 SolInd=Integer.parseInt(Opti);
		  	    GAMES.X_G=SolInd;
		  	    GAMES.AcGameID=GetAcGameID(SolInd);
		    }	
			
			// This suffix table must match the one in SaveChampions, or scores saved for one
			// SolInd load under another.
			String S="";
			if (SolInd==71) S="_071";
			if (SolInd==12) S="_012";
			if (SolInd==17) S="_017";
			if (SolInd==18) S="_018";
			if (SolInd==19) S="_019";
			    
			Cham[1][1]=sPref.getString("Cham01_Name"+S, "");
			Cham[1][2]=sPref.getString("Cham01_Score"+S, "");
			Cham[2][1]=sPref.getString("Cham02_Name"+S, "");
			Cham[2][2]=sPref.getString("Cham02_Score"+S, "");
			Cham[3][1]=sPref.getString("Cham03_Name"+S, "");
			Cham[3][2]=sPref.getString("Cham03_Score"+S, "");
			Players[1][1]=sPref.getString("Play1_Name"+S, "");
			Players[1][2]=sPref.getString("Play1_Score"+S, "");
			Players[1][3]=sPref.getString("Play1_Kon"+S, "");
			Players[1][4]=sPref.getString("Play1_Country"+S, "");
			Players[1][5]=sPref.getString("Play1_City"+S, "");
			Players[1][6]=sPref.getString("Play1_Sex"+S, "");
			Players[2][1]=sPref.getString("Play2_Name"+S, "");
			Players[2][2]=sPref.getString("Play2_Score"+S, "");
			Players[2][3]=sPref.getString("Play2_Kon"+S, "");
			Players[2][4]=sPref.getString("Play2_Country"+S, "");
			Players[2][5]=sPref.getString("Play2_City"+S, "");
			Players[2][6]=sPref.getString("Play2_Sex"+S, "");
			Players[3][1]=sPref.getString("Play3_Name"+S, "");
			Players[3][2]=sPref.getString("Play3_Score"+S, "");
			Players[3][3]=sPref.getString("Play3_Kon"+S, "");
			Players[3][4]=sPref.getString("Play3_Country"+S, "");
			Players[3][5]=sPref.getString("Play3_City"+S, "");
			Players[3][6]=sPref.getString("Play3_Sex"+S, "");

			
			NewName=sPref.getString("WTName", "");
			NewCountry=sPref.getString("WTCountry", "");
			NewCity=sPref.getString("WTCity", "");
			NewSex=sPref.getString("WTSex", "");
			
			
			if (Cham[1][1]=="") { Cham[1][1]="Unknown"; Cham[1][2]="0"; }
			if (Cham[2][1]=="") { Cham[2][1]="Unknown"; Cham[2][2]="0"; }
			if (Cham[3][1]=="") { Cham[3][1]="Unknown"; Cham[3][2]="0"; }
			// The fallback name comes from the "novichok" string resource. Only name, score and
			// Kon are reset here; country, city and sex keep what was read.
			if (Players[1][1].equals("")) { Players[1][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[1][2]="0"; Players[1][3]="0";}
			if (Players[2][1].equals("")) { Players[2][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[2][2]="0"; Players[2][3]="0";}
			if (Players[3][1].equals("")) { Players[3][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[3][2]="0"; Players[3][3]="0";}
			if (NewName.equals("")) NewName=NAME0;
			if (NewCountry.equals("")) NewCountry=COUNTRY0;
			if (NewCity.equals("")) NewCity=CITY0;
			if (NewSex.equals("")) NewSex="M";
			// Any sex other than "M" or "W" is forced to "M".
			if ((NewSex.equals("M")==false) & (NewSex.equals("W")==false)) NewSex="M";
			
			// Score and Kon strings must hold integers. parseInt throws on anything else,
			// including an empty string left with a non-empty name.
			Scores[1]=Integer.parseInt(Cham[1][2]);
			Scores[2]=Integer.parseInt(Cham[2][2]);
			Scores[3]=Integer.parseInt(Cham[3][2]);
			
			Sco[1]=Integer.parseInt(Players[1][2]);
			Kon[1]=Integer.parseInt(Players[1][3]);
			Sco[2]=Integer.parseInt(Players[2][2]);
			Kon[2]=Integer.parseInt(Players[2][3]);
			Sco[3]=Integer.parseInt(Players[3][2]);
			Kon[3]=Integer.parseInt(Players[3][3]);
			

		}
		
		/**
		 * Writes everything in one editor and commits once at the end, so a failure before commit
		 * stores nothing.
		 */
		void SaveChampions(){
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit(); 
			
			String S="";
			if (SolInd==71) S="_071";
			if (SolInd==12) S="_012";
			if (SolInd==17) S="_017";
			if (SolInd==18) S="_018";
			if (SolInd==19) S="_019";
			
			ed.putString("Cham01_Name"+S, Cham[1][1]);
			ed.putString("Cham01_Score"+S, Cham[1][2]);
			ed.putString("Cham02_Name"+S, Cham[2][1]);
			ed.putString("Cham02_Score"+S, Cham[2][2]);
			ed.putString("Cham03_Name"+S, Cham[3][1]);
			ed.putString("Cham03_Score"+S, Cham[3][2]);
			ed.putString("Play1_Name"+S, Players[1][1]);
			ed.putString("Play1_Score"+S, Players[1][2]);
			ed.putString("Play1_Kon"+S, Players[1][3]);
			ed.putString("Play1_Country"+S, Players[1][4]);
			ed.putString("Play1_City"+S, Players[1][5]);
			ed.putString("Play1_Sex"+S, Players[1][6]);
			ed.putString("Play2_Name"+S, Players[2][1]);
			ed.putString("Play2_Score"+S, Players[2][2]);
			ed.putString("Play2_Kon"+S, Players[2][3]);
			ed.putString("Play2_Country"+S, Players[2][4]);
			ed.putString("Play2_City"+S, Players[2][5]);
			ed.putString("Play2_Sex"+S, Players[2][6]);
			ed.putString("Play3_Name"+S, Players[3][1]);
			ed.putString("Play3_Score"+S, Players[3][2]);
			ed.putString("Play3_Kon"+S, Players[3][3]);
			ed.putString("Play3_Country"+S, Players[3][4]);
			ed.putString("Play3_City"+S, Players[3][5]);
			ed.putString("Play3_Sex"+S, Players[3][6]);

			ed.putString("WTName", NewName);
			ed.putString("WTCity", NewCity);
			ed.putString("WTCountry", NewCountry);
			ed.putString("WTSex", NewSex);
		    
		    
		    ed.putString("PHPPath", GAMES.PHPPath); 
		    String Opti="";
		    // A W_L outside 0 and 1 is saved as an empty string, which LoadChampions ignores.
		    if (W_L==0) Opti="0";	
		    if (W_L==1) Opti="1";	
		    ed.putString("Lan", Opti); //0 ènãë, 1 ðóññ
		    
		    Opti=O_Speed+"";
		    ed.putString("Speed", Opti);
		    if (O_SoundW)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("Sound", Opti);
		    Opti=O_CardSet+"";
		    ed.putString("Cards", Opti);		    
		    Opti=O_CardBack+"";
		    ed.putString("Decks", Opti);		    
		    Opti=O_BG+"";
		    ed.putString("BG", Opti);
		    if (OWasRun)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("OWasRun", Opti); //1 true, 0 false
		    if (OWasLike)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("OWasLike", Opti); //1 true, 0 false
		    
		    Opti=GAMES.DiDKey;
		    ed.putString("DiDKey", Opti);

		    Opti=SolInd+"";
		    // Saved so that LoadChampions(true) restores the same SolInd and picks the same
		    // suffix.
		    ed.putString("SolInd", Opti); //Èíäèêàòîð òåêóùåå ñòðóêòóðû

		    	    
		    ed.commit(); 
		}





		/**
		 * Returns false and leaves GAMES.AcUser untouched when no nick is stored. The password may
		 * be empty.
		 */
		public boolean LoadAcc() { 
			String LNick;
			String LPw;
			sPref = getSharedPreferences("Account", MODE_PRIVATE); 
			LNick=sPref.getString("Nick", ""); 
			LPw=sPref.getString("Pw", ""); 
			if (LNick.equals("")) return false;
			else { GAMES.AcUser.Nick=LNick; GAMES.AcUser.Pw=LPw; return true; }
		}
		
		/**
		 * Scales the left edge by KKG, then shifts it by half the width difference so a box sized
		 * by KK stays centred in its KKG slot. Example: LLeft 10, LWidth 50, KKG 2, KK 1.5 gives
		 * 20 + 12.5 = 32 after truncation.
		 */
		public int KKLeft(int LLeft,int LWidth) 
		{	
			return (int)((LLeft)*KKG+LWidth*(KKG-KK)/2);
		}

		public int KKTops(int LTop,int LHeight) 
		{	
			return (int)((LTop)*KKV+LHeight*(KKV-KK)/2);
		}

		/**
		 * Rounds to the nearest pixel, while KKLeft and KKTops truncate.
		 */
		public int P(int x) 
		{	
			return Math.round(x*KK);
		}


		public int PG(int x) 
		{	
			return Math.round(x*KKG);
		}

		public int PV(int y) 
		{	
			return Math.round(y*KKV);
		}

		/**
		 * Every button is a 50x50 box. For an LSolInd not listed, x1..y2 keep the previous block's
		 * values, so the first box falls back to 0,0 to 10,10 and later boxes repeat it.
		 */
		void RecountXYInd(int LSolInd){
			
			int x1=0,y1=0,x2=10,y2=10;		//i - íà÷àëüíûå êîîðäèíàòû, a-êîíå÷íûå
			
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=10; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=19; y1=250; x2=x1+50; y2=y1+50; };
			//ñíåæíûé ïðèòâîð 17
			if (LSolInd==17) {x1=147; y1=175; x2=x1+50; y2=y1+50; };
			//ÿêîðü ïî ïåñòðîé õàëàòå 18
			if (LSolInd==18) {x1=750; y1=330; x2=x1+50; y2=y1+50; };
			//êëîíäàéê ñëåâà 19
			if (LSolInd==19) {x1=5; y1=128; x2=x1+50; y2=y1+50; };
			
			aPopupMenu=KKLeft(x1,x2-x1);
			bPopupMenu=KKTops(y1,y2-y1);
			// Width and height use KK rather than KKG/KKV, so buttons stay square. With all scales
			// 1 and SolInd 71 this gives 10,385 to 60,435.
			cPopupMenu=(int)((aPopupMenu+(x2-x1)*KK));
			dPopupMenu=(int)((bPopupMenu+(y2-y1)*KK));
			
	        	
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=100; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=19; y1=179; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=56; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=700; y1=330; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=28; x2=x1+50; y2=y1+50; };
			
	        aPopupClose=KKLeft(x1,x2-x1);
	        bPopupClose=KKTops(y1,y2-y1);
	        cPopupClose=(int)((aPopupClose+(x2-x1)*KK));
	        dPopupClose=(int)((bPopupClose+(y2-y1)*KK));

			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=740; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=731; y1=250; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=693; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=750; y1=380; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=328; x2=x1+50; y2=y1+50; };
			
	        aPopupInfo=KKLeft(x1,x2-x1);
	        bPopupInfo=KKTops(y1,y2-y1);
	        cPopupInfo=(int)((aPopupInfo+(x2-x1)*KK));
	        dPopupInfo=(int)((bPopupInfo+(y2-y1)*KK));
	        
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=650; y1=385;x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=731; y1=179; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=602; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=700; y1=380; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=228; x2=x1+50; y2=y1+50; };
	        
	        aPopupRules=KKLeft(x1,x2-x1);
	        bPopupRules=KKTops(y1,y2-y1);
	        cPopupRules=(int)((aPopupRules+(x2-x1)*KK));
	        dPopupRules=(int)((bPopupRules+(y2-y1)*KK));

	        // Over mirrors Menu, so it must be set after Menu is recomputed.
	        aPopupOver=aPopupMenu;
	        bPopupOver=bPopupMenu;
	        cPopupOver=cPopupMenu;
	        dPopupOver=dPopupMenu;

		}




        // Пересчёт координат всех элементов под текущий размер экрана
        void RecountXY(){
            // Rescales every layout value in place, reading each one as it currently stands. A
            // second call would rescale values that are already rescaled. The KLONDIKE, BOOK, PG,
            // TULIP and UD values are static, so they are not reset when a new GraphicsView is
            // made and would compound across calls from any instance. All four edges are copied
            // first because a and b are overwritten before c and d are rebuilt. The width x2-x1
            // and height y2-y1 must come from the old values; reading cHelp-aHelp after aHelp
            // changes would mix new and old coordinates.
            int x1 = aHelp;
            int y1 = bHelp;
            int x2 = cHelp;
            int y2 = dHelp;
            aHelp = KKLeft(x1,x2-x1);
            bHelp = KKTops(y1,y2-y1);
            // The new right edge is the new left plus the old width times KK, cast to int, which
            // truncates. For example, left 100, width 29 and KK 1.5 give 143.5, stored as 143. The
            // same pattern repeats for every rectangle below.
            cHelp = (int)(aHelp + (x2-x1)*KK);
            dHelp = (int)(bHelp + (y2-y1)*KK);
            x1 = aMyAdv;
            y1 = bMyAdv;
            x2 = cMyAdv;
            y2 = dMyAdv;
            aMyAdv = KKLeft(x1,x2-x1);
            bMyAdv = KKTops(y1,y2-y1);
            cMyAdv = (int)(aMyAdv + (x2-x1)*KK);
            dMyAdv = (int)(bMyAdv + (y2-y1)*KK);
            x1 = aStat;
            y1 = bStat;
            x2 = cStat;
            y2 = dStat;
            aStat = KKLeft(x1,x2-x1);
            bStat = KKTops(y1,y2-y1);
            cStat = (int)(aStat + (x2-x1)*KK);
            dStat = (int)(bStat + (y2-y1)*KK);
            x1 = aBtnLike;
            y1 = bBtnLike;
            x2 = cBtnLike;
            y2 = dBtnLike;
            aBtnLike = KKLeft(x1,x2-x1);
            bBtnLike = KKTops(y1,y2-y1);
            cBtnLike = (int)(aBtnLike + (x2-x1)*KK);
            dBtnLike = (int)(bBtnLike + (y2-y1)*KK);
            x1 = aKeyL;
            y1 = bKeyL;
            x2 = cKeyL;
            y2 = dKeyL;
            aKeyL = KKLeft(x1,x2-x1);
            bKeyL = KKTops(y1,y2-y1);
            cKeyL = (int)(aKeyL + (x2-x1)*KK);
            dKeyL = (int)(bKeyL + (y2-y1)*KK);
            x1 = aAcc;
            y1 = bAcc;
            x2 = cAcc;
            y2 = dAcc;
            aAcc = KKLeft(x1,x2-x1);
            bAcc = KKTops(y1,y2-y1);
            cAcc = (int)(aAcc + (x2-x1)*KK);
            dAcc = (int)(bAcc + (y2-y1)*KK);
            x1 = aSvechiL;
            y1 = bSvechiL;
            x2 = cSvechiL;
            y2 = dSvechiL;
            aSvechiL = KKLeft(x1,x2-x1);
            bSvechiL = KKTops(y1,y2-y1);
            cSvechiL = (int)(aSvechiL + (x2-x1)*KK);
            dSvechiL = (int)(bSvechiL + (y2-y1)*KK);
            x1 = aSvechiR;
            y1 = bSvechiR;
            x2 = cSvechiR;
            y2 = dSvechiR;
            aSvechiR = KKLeft(x1,x2-x1);
            bSvechiR = KKTops(y1,y2-y1);
            cSvechiR = (int)(aSvechiR + (x2-x1)*KK);
            dSvechiR = (int)(bSvechiR + (y2-y1)*KK);
            x1 = aBtnAb;
            y1 = bBtnAb;
            x2 = cBtnAb;
            y2 = dBtnAb;
            aBtnAb = KKLeft(x1,x2-x1);
            bBtnAb = KKTops(y1,y2-y1);
            cBtnAb = (int)(aBtnAb + (x2-x1)*KK);
            dBtnAb = (int)(bBtnAb + (y2-y1)*KK);
            x1 = aBtnOp;
            y1 = bBtnOp;
            x2 = cBtnOp;
            y2 = dBtnOp;
            aBtnOp = KKLeft(x1,x2-x1);
            bBtnOp = KKTops(y1,y2-y1);
            cBtnOp = (int)(aBtnOp + (x2-x1)*KK);
            dBtnOp = (int)(bBtnOp + (y2-y1)*KK);
            x1 = aMenuL;
            y1 = bMenuL;
            x2 = cMenuL;
            y2 = dMenuL;
            aMenuL = KKLeft(x1,x2-x1);
            bMenuL = KKTops(y1,y2-y1);
            cMenuL = (int)(aMenuL + (x2-x1)*KK);
            dMenuL = (int)(bMenuL + (y2-y1)*KK);
            x1 = aMenuR;
            y1 = bMenuR;
            x2 = cMenuR;
            y2 = dMenuR;
            aMenuR = KKLeft(x1,x2-x1);
            bMenuR = KKTops(y1,y2-y1);
            cMenuR = (int)(aMenuR + (x2-x1)*KK);
            dMenuR = (int)(bMenuR + (y2-y1)*KK);
            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            aCaption = KKLeft(x1,x2-x1);
            bCaption = KKTops(y1,y2-y1);
            cCaption = (int)(aCaption + (x2-x1)*KK);
            dCaption = (int)(bCaption + (y2-y1)*KK);
            x1 = aBtnCh1;
            y1 = bBtnCh1;
            x2 = cBtnCh1;
            y2 = dBtnCh1;
            aBtnCh1 = KKLeft(x1,x2-x1);
            bBtnCh1 = KKTops(y1,y2-y1);
            cBtnCh1 = (int)(aBtnCh1 + (x2-x1)*KK);
            dBtnCh1 = (int)(bBtnCh1 + (y2-y1)*KK);
            x1 = aBtnCh2;
            y1 = bBtnCh2;
            x2 = cBtnCh2;
            y2 = dBtnCh2;
            aBtnCh2 = KKLeft(x1,x2-x1);
            bBtnCh2 = KKTops(y1,y2-y1);
            cBtnCh2 = (int)(aBtnCh2 + (x2-x1)*KK);
            dBtnCh2 = (int)(bBtnCh2 + (y2-y1)*KK);
            x1 = aBtnCh3;
            y1 = bBtnCh3;
            x2 = cBtnCh3;
            y2 = dBtnCh3;
            aBtnCh3 = KKLeft(x1,x2-x1);
            bBtnCh3 = KKTops(y1,y2-y1);
            cBtnCh3 = (int)(aBtnCh3 + (x2-x1)*KK);
            dBtnCh3 = (int)(bBtnCh3 + (y2-y1)*KK);
            x1 = aElite;
            y1 = bElite;
            x2 = cElite;
            y2 = dElite;
            aElite = KKLeft(x1,x2-x1);
            bElite = KKTops(y1,y2-y1);
            cElite = (int)(aElite + (x2-x1)*KK);
            dElite = (int)(bElite + (y2-y1)*KK);
            x1 = aBtnPl0;
            y1 = bBtnPl0;
            x2 = cBtnPl0;
            y2 = dBtnPl0;
            aBtnPl0 = KKLeft(x1,x2-x1);
            bBtnPl0 = KKTops(y1,y2-y1);
            cBtnPl0 = (int)(aBtnPl0 + (x2-x1)*KK);
            dBtnPl0 = (int)(bBtnPl0 + (y2-y1)*KK);
            x1 = aBtnPl1;
            y1 = bBtnPl1;
            x2 = cBtnPl1;
            y2 = dBtnPl1;
            aBtnPl1 = KKLeft(x1,x2-x1);
            bBtnPl1 = KKTops(y1,y2-y1);
            cBtnPl1 = (int)(aBtnPl1 + (x2-x1)*KK);
            dBtnPl1 = (int)(bBtnPl1 + (y2-y1)*KK);
            x1 = aBtnPl2;
            y1 = bBtnPl2;
            x2 = cBtnPl2;
            y2 = dBtnPl2;
            aBtnPl2 = KKLeft(x1,x2-x1);
            bBtnPl2 = KKTops(y1,y2-y1);
            cBtnPl2 = (int)(aBtnPl2 + (x2-x1)*KK);
            dBtnPl2 = (int)(bBtnPl2 + (y2-y1)*KK);
            x1 = aBtnPl3;
            y1 = bBtnPl3;
            x2 = cBtnPl3;
            y2 = dBtnPl3;
            aBtnPl3 = KKLeft(x1,x2-x1);
            bBtnPl3 = KKTops(y1,y2-y1);
            cBtnPl3 = (int)(aBtnPl3 + (x2-x1)*KK);
            dBtnPl3 = (int)(bBtnPl3 + (y2-y1)*KK);
            x1 = aBtnExit;
            y1 = bBtnExit;
            x2 = cBtnExit;
            y2 = dBtnExit;
            aBtnExit = KKLeft(x1,x2-x1);
            bBtnExit = KKTops(y1,y2-y1);
            cBtnExit = (int)(aBtnExit + (x2-x1)*KK);
            dBtnExit = (int)(bBtnExit + (y2-y1)*KK);
            x1 = aAdv1Pic;
            y1 = bAdv1Pic;
            x2 = cAdv1Pic;
            y2 = dAdv1Pic;
            aAdv1Pic = KKLeft(x1,x2-x1);
            bAdv1Pic = KKTops(y1,y2-y1);
            cAdv1Pic = (int)(aAdv1Pic + (x2-x1)*KK);
            dAdv1Pic = (int)(bAdv1Pic + (y2-y1)*KK);
            x1 = aAdv2Pic;
            y1 = bAdv2Pic;
            x2 = cAdv2Pic;
            y2 = dAdv2Pic;
            aAdv2Pic = KKLeft(x1,x2-x1);
            bAdv2Pic = KKTops(y1,y2-y1);
            cAdv2Pic = (int)(aAdv2Pic + (x2-x1)*KK);
            dAdv2Pic = (int)(bAdv2Pic + (y2-y1)*KK);
            x1 = aAdv3Pic;
            y1 = bAdv3Pic;
            x2 = cAdv3Pic;
            y2 = dAdv3Pic;
            aAdv3Pic = KKLeft(x1,x2-x1);
            bAdv3Pic = KKTops(y1,y2-y1);
            cAdv3Pic = (int)(aAdv3Pic + (x2-x1)*KK);
            dAdv3Pic = (int)(bAdv3Pic + (y2-y1)*KK);
            x1 = aAdv4Pic;
            y1 = bAdv4Pic;
            x2 = cAdv4Pic;
            y2 = dAdv4Pic;
            aAdv4Pic = KKLeft(x1,x2-x1);
            bAdv4Pic = KKTops(y1,y2-y1);
            cAdv4Pic = (int)(aAdv4Pic + (x2-x1)*KK);
            dAdv4Pic = (int)(bAdv4Pic + (y2-y1)*KK);
            x1 = aAdv1But;
            y1 = bAdv1But;
            x2 = cAdv1But;
            y2 = dAdv1But;
            aAdv1But = KKLeft(x1,x2-x1);
            bAdv1But = KKTops(y1,y2-y1);
            cAdv1But = (int)(aAdv1But + (x2-x1)*KK);
            dAdv1But = (int)(bAdv1But + (y2-y1)*KK);
            x1 = aAdv2But;
            y1 = bAdv2But;
            x2 = cAdv2But;
            y2 = dAdv2But;
            aAdv2But = KKLeft(x1,x2-x1);
            bAdv2But = KKTops(y1,y2-y1);
            cAdv2But = (int)(aAdv2But + (x2-x1)*KK);
            dAdv2But = (int)(bAdv2But + (y2-y1)*KK);
            x1 = aAdv3But;
            y1 = bAdv3But;
            x2 = cAdv3But;
            y2 = dAdv3But;
            aAdv3But = KKLeft(x1,x2-x1);
            bAdv3But = KKTops(y1,y2-y1);
            cAdv3But = (int)(aAdv3But + (x2-x1)*KK);
            dAdv3But = (int)(bAdv3But + (y2-y1)*KK);
            x1 = aAdv4But;
            y1 = bAdv4But;
            x2 = cAdv4But;
            y2 = dAdv4But;
            aAdv4But = KKLeft(x1,x2-x1);
            bAdv4But = KKTops(y1,y2-y1);
            cAdv4But = (int)(aAdv4But + (x2-x1)*KK);
            dAdv4But = (int)(bAdv4But + (y2-y1)*KK);
            x1 = aSvitok;
            y1 = bSvitok;
            x2 = cSvitok;
            y2 = dSvitok;
            aSvitok = KKLeft(x1,x2-x1);
            bSvitok = KKTops(y1,y2-y1);
            cSvitok = (int)(aSvitok + (x2-x1)*KK);
            dSvitok = (int)(bSvitok + (y2-y1)*KK);
            x1 = aAbCap;
            y1 = bAbCap;
            x2 = cAbCap;
            y2 = dAbCap;
            aAbCap = KKLeft(x1,x2-x1);
            bAbCap = KKTops(y1,y2-y1);
            cAbCap = (int)(aAbCap + (x2-x1)*KK);
            dAbCap = (int)(bAbCap + (y2-y1)*KK);
            // Only the top of these text rows is stored. The second argument is the row height,
            // passed to KKTops where other calls pass y2-y1. A taller row means changing 30, 40,
            // 40 or 18 here.
            bAbVer = KKTops(bAbVer,30);
            bAbDate = KKTops(bAbDate,40);
            bAbMe = KKTops(bAbMe,40);
            bAbLink1 = KKTops(bAbLink1,18);
            x1 = aAbLink3;
            y1 = bAbLink3;
            x2 = cAbLink3;
            y2 = dAbLink3;
            aAbLink3 = KKLeft(x1,x2-x1);
            bAbLink3 = KKTops(y1,y2-y1);
            cAbLink3 = (int)(aAbLink3 + (x2-x1)*KK);
            dAbLink3 = (int)(bAbLink3 + (y2-y1)*KK);
            x1 = aAbFirma;
            y1 = bAbFirma;
            x2 = cAbFirma;
            y2 = dAbFirma;
            aAbFirma = KKLeft(x1,x2-x1);
            bAbFirma = KKTops(y1,y2-y1);
            cAbFirma = (int)(aAbFirma + (x2-x1)*KK);
            dAbFirma = (int)(bAbFirma + (y2-y1)*KK);
            x1 = aAbIcon;
            y1 = bAbIcon;
            x2 = cAbIcon;
            y2 = dAbIcon;
            aAbIcon = KKLeft(x1,x2-x1);
            bAbIcon = KKTops(y1,y2-y1);
            cAbIcon = (int)(aAbIcon + (x2-x1)*KK);
            dAbIcon = (int)(bAbIcon + (y2-y1)*KK);
            x1 = aBtnTh;
            y1 = bBtnTh;
            x2 = cBtnTh;
            y2 = dBtnTh;
            aBtnTh = KKLeft(x1,x2-x1);
            bBtnTh = KKTops(y1,y2-y1);
            cBtnTh = (int)(aBtnTh + (x2-x1)*KK);
            dBtnTh = (int)(bBtnTh + (y2-y1)*KK);
            // Same single-value rule: bOpCap and bOpKat are treated as rows 30 high.
            bOpCap = KKTops(bOpCap,30);
            bOpKat = KKTops(bOpKat,30);
            x1 = aOpItm11;
            y1 = bOpItm11;
            x2 = cOpItm11;
            y2 = dOpItm11;
            aOpItm11 = KKLeft(x1,x2-x1);
            bOpItm11 = KKTops(y1,y2-y1);
            cOpItm11 = (int)(aOpItm11 + (x2-x1)*KK);
            dOpItm11 = (int)(bOpItm11 + (y2-y1)*KK);
            x1 = aOpItm12;
            y1 = bOpItm12;
            x2 = cOpItm12;
            y2 = dOpItm12;
            aOpItm12 = KKLeft(x1,x2-x1);
            bOpItm12 = KKTops(y1,y2-y1);
            cOpItm12 = (int)(aOpItm12 + (x2-x1)*KK);
            dOpItm12 = (int)(bOpItm12 + (y2-y1)*KK);
            // The third and fourth item of each options row are not scaled from their own values.
            // They are placed 25*KK to the right of the first item's new right edge, with the
            // fourth also 25*KK lower than the first. This depends on cOpItm11 and bOpItm11 having
            // been recounted just above.
            aOpItm13 = cOpItm11+(int)(KK*25.0F);
            bOpItm13 = bOpItm11;
            aOpItm14 = cOpItm11+(int)(KK*25.0F);
            bOpItm14 = bOpItm11+(int)(KK*25.0F);
            x1 = aOpItm21;
            y1 = bOpItm21;
            x2 = cOpItm21;
            y2 = dOpItm21;
            aOpItm21 = KKLeft(x1,x2-x1);
            bOpItm21 = KKTops(y1,y2-y1);
            cOpItm21 = (int)(aOpItm21 + (x2-x1)*KK);
            dOpItm21 = (int)(bOpItm21 + (y2-y1)*KK);
            x1 = aOpItm22;
            y1 = bOpItm22;
            x2 = cOpItm22;
            y2 = dOpItm22;
            aOpItm22 = KKLeft(x1,x2-x1);
            bOpItm22 = KKTops(y1,y2-y1);
            cOpItm22 = (int)(aOpItm22 + (x2-x1)*KK);
            dOpItm22 = (int)(bOpItm22 + (y2-y1)*KK);
            aOpItm23 = cOpItm21+(int)(KK*25.0F);
            bOpItm23 = bOpItm21;
            aOpItm24 = cOpItm21+(int)(KK*25.0F);
            bOpItm24 = bOpItm21+(int)(KK*25.0F);
            x1 = aOpItm31;
            y1 = bOpItm31;
            x2 = cOpItm31;
            y2 = dOpItm31;
            aOpItm31 = KKLeft(x1,x2-x1);
            bOpItm31 = KKTops(y1,y2-y1);
            cOpItm31 = (int)(aOpItm31 + (x2-x1)*KK);
            dOpItm31 = (int)(bOpItm31 + (y2-y1)*KK);
            x1 = aOpItm32;
            y1 = bOpItm32;
            x2 = cOpItm32;
            y2 = dOpItm32;
            aOpItm32 = KKLeft(x1,x2-x1);
            bOpItm32 = KKTops(y1,y2-y1);
            cOpItm32 = (int)(aOpItm32 + (x2-x1)*KK);
            dOpItm32 = (int)(bOpItm32 + (y2-y1)*KK);
            aOpItm33 = cOpItm31+(int)(KK*25.0F);
            bOpItm33 = bOpItm31;
            aOpItm34 = cOpItm31+(int)(KK*25.0F);
            bOpItm34 = bOpItm31+(int)(KK*25.0F);
            // bOpNiz keeps only its top, with a row height of 30.
            bOpNiz = KKTops(bOpNiz,30);
            x1 = aOpArL;
            y1 = bOpArL;
            x2 = cOpArL;
            y2 = dOpArL;
            aOpArL = KKLeft(x1,x2-x1);
            bOpArL = KKTops(y1,y2-y1);
            cOpArL = (int)(aOpArL + (x2-x1)*KK);
            dOpArL = (int)(bOpArL + (y2-y1)*KK);
            x1 = aOpArR;
            y1 = bOpArR;
            x2 = cOpArR;
            y2 = dOpArR;
            aOpArR = KKLeft(x1,x2-x1);
            bOpArR = KKTops(y1,y2-y1);
            cOpArR = (int)(aOpArR + (x2-x1)*KK);
            dOpArR = (int)(bOpArR + (y2-y1)*KK);
            // With no stored right or bottom edge, the option cards use WCard and HCard as their
            // extent. Cards 2 to 4 and aOpDeck share bOpCards, so only their x is recomputed. Each
            // is scaled from its own value, not from aOpCard1 plus a spacing.
            x1 = aOpCard1;
            y1 = bOpCards;
            x2 = aOpCard1+WCard;
            y2 = bOpCards+HCard;
            aOpCard1 = KKLeft(x1,x2-x1);
            bOpCards = KKTops(y1,y2-y1);
            x1 = aOpCard2;
            aOpCard2 = KKLeft(x1,aOpCard2+WCard-x1);
            x1 = aOpCard3;
            aOpCard3 = KKLeft(x1,aOpCard3+WCard-x1);
            x1 = aOpCard4;
            aOpCard4 = KKLeft(x1,aOpCard4+WCard-x1);
            x1 = aOpDeck;
            aOpDeck = KKLeft(x1,aOpDeck+WCard-x1);
            x1 = aOpBtn;
            y1 = bOpBtn;
            x2 = cOpBtn;
            y2 = dOpBtn;
            aOpBtn = KKLeft(x1,x2-x1);
            bOpBtn = KKTops(y1,y2-y1);
            cOpBtn = (int)(aOpBtn + (x2-x1)*KK);
            dOpBtn = (int)(bOpBtn + (y2-y1)*KK);
            x1 = aOpBtnN;
            y1 = bOpBtnN;
            x2 = cOpBtnN;
            y2 = dOpBtnN;
            aOpBtnN = KKLeft(x1,x2-x1);
            bOpBtnN = KKTops(y1,y2-y1);
            cOpBtnN = (int)(aOpBtnN + (x2-x1)*KK);
            dOpBtnN = (int)(bOpBtnN + (y2-y1)*KK);
            x1 = aMedalBg;
            y1 = bMedalBg;
            x2 = cMedalBg;
            y2 = dMedalBg;
            aMedalBg = KKLeft(x1,x2-x1);
            bMedalBg = KKTops(y1,y2-y1);
            cMedalBg = (int)(aMedalBg + (x2-x1)*KK);
            dMedalBg = (int)(bMedalBg + (y2-y1)*KK);
            x1 = aKrest;
            y1 = bKrest;
            x2 = cKrest;
            y2 = dKrest;
            aKrest = KKLeft(x1,x2-x1);
            bKrest = KKTops(y1,y2-y1);
            cKrest = (int)(aKrest + (x2-x1)*KK);
            dKrest = (int)(bKrest + (y2-y1)*KK);
            x1 = aEarth;
            y1 = bEarth;
            x2 = cEarth;
            y2 = dEarth;
            aEarth = KKLeft(x1,x2-x1);
            bEarth = KKTops(y1,y2-y1);
            cEarth = (int)(aEarth + (x2-x1)*KK);
            dEarth = (int)(bEarth + (y2-y1)*KK);
            x1 = aWTSv;
            y1 = bWTSv;
            x2 = cWTSv;
            y2 = dWTSv;
            aWTSv = KKLeft(x1,x2-x1);
            bWTSv = KKTops(y1,y2-y1);
            cWTSv = (int)(aWTSv + (x2-x1)*KK);
            dWTSv = (int)(bWTSv + (y2-y1)*KK);
            x1 = aBtnSend;
            y1 = bBtnSend;
            x2 = cBtnSend;
            y2 = dBtnSend;
            aBtnSend = KKLeft(x1,x2-x1);
            bBtnSend = KKTops(y1,y2-y1);
            cBtnSend = (int)(aBtnSend + (x2-x1)*KK);
            dBtnSend = (int)(bBtnSend + (y2-y1)*KK);
            x1 = aBtnPasp;
            y1 = bBtnPasp;
            x2 = cBtnPasp;
            y2 = dBtnPasp;
            aBtnPasp = KKLeft(x1,x2-x1);
            bBtnPasp = KKTops(y1,y2-y1);
            cBtnPasp = (int)(aBtnPasp + (x2-x1)*KK);
            dBtnPasp = (int)(bBtnPasp + (y2-y1)*KK);
            // Only indices 1 to 10 are touched and index 0 is left as it is, so the array needs at
            // least 11 slots. 71 is passed as each column's width.
            for(int j=1;j<=10;j++)
            {
                x1 = KLONDIKE.KCardsx[j];
                x2 = KLONDIKE.KCardsx[j]+71;
                KLONDIKE.KCardsx[j] = KKLeft(x1,x2-x1);
            }
            // These two go through P instead of KKTops, so they follow a different rule from the
            // column x values above.
            KLONDIKE.KCardsy = P(KLONDIKE.KCardsy);
            KLONDIKE.KCardsz = P(KLONDIKE.KCardsz);
            // BOOK cards 1 to 4 are rescaled on both axes, with 71 by 96 as the extent.
            for(int j=1;j<=4;j++)
            {
                x1 = BOOK.KCardsx[j];
                y1 = BOOK.KCardsy[j];
                x2 = BOOK.KCardsx[j]+71;
                y2 = BOOK.KCardsy[j]+96;
                BOOK.KCardsx[j] = KKLeft(x1,x2-x1);
                BOOK.KCardsy[j] = KKTops(y1,y2-y1);
            }
            x1 = BOOK.KKoloda0x;
            y1 = BOOK.KKolodaVy;
            x2 = BOOK.KKoloda0x+71;
            y2 = BOOK.KKolodaVy+96;
            BOOK.KKoloda0x = KKLeft(x1,x2-x1);
            // The deck's two y values are copied from the already rescaled BOOK.KCardsy[1] and
            // BOOK.KCardsy[2]. These lines must stay after the loop above. A later change to
            // KCardsy does not move the deck.
            BOOK.KKolodaVy = BOOK.KCardsy[1];
            BOOK.KKolodaNy = BOOK.KCardsy[2];
            // PG has 10 columns but only 4 rows, so x and y are recounted in separate loops. The
            // right and bottom edges are rebuilt from WCard and HCard, not from the old extent
            // times KK. The old c and d only serve as the extent passed to KKLeft and KKTops.
            for(int j=1;j<=10;j++)
            {
                x1 = PG.aStol[j];
                x2 = PG.cStol[j];
                PG.aStol[j] = KKLeft(x1,x2-x1);
                PG.cStol[j] = PG.aStol[j]+WCard;
            }
            for(int j=1;j<=4;j++)
            {
                y1 = PG.bStol[j];
                y2 = PG.dStol[j];
                PG.bStol[j] = KKTops(y1,y2-y1);
                PG.dStol[j] = PG.bStol[j]+HCard;
            }
            x1 = PG.aSvet;
            y1 = PG.bSvet;
            x2 = PG.cSvet;
            y2 = PG.dSvet;
            PG.aSvet = KKLeft(x1,x2-x1);
            PG.bSvet = KKTops(y1,y2-y1);
            PG.cSvet = (int)(PG.aSvet + (x2-x1)*KK);
            PG.dSvet = (int)(PG.bSvet + (y2-y1)*KK);
            // Same rule as PG, with 14 columns and 4 rows.
            for(int j=1;j<=14;j++)
            {
                x1 = TULIP.aStol[j];
                x2 = TULIP.cStol[j];
                TULIP.aStol[j] = KKLeft(x1,x2-x1);
                TULIP.cStol[j] = TULIP.aStol[j]+WCard;
            }
            for(int j=1;j<=4;j++)
            {
                y1 = TULIP.bStol[j];
                y2 = TULIP.dStol[j];
                TULIP.bStol[j] = KKTops(y1,y2-y1);
                TULIP.dStol[j] = TULIP.bStol[j]+HCard;
            }
            // Popup rectangles 1 to 12 are rescaled as full rectangles; index 0 is untouched.
            for(int j=1;j<=12;j++)
            {
                x1 = UD.aPopup0[j];
                y1 = UD.bPopup0[j];
                x2 = UD.cPopup0[j];
                y2 = UD.dPopup0[j];
                UD.aPopup0[j] = KKLeft(x1,x2-x1);
                UD.bPopup0[j] = KKTops(y1,y2-y1);
                UD.cPopup0[j] = (int)(UD.aPopup0[j] + (x2-x1)*KK);
                UD.dPopup0[j] = (int)(UD.bPopup0[j] + (y2-y1)*KK);
            }
            x1 = TULIP.aTulip1;
            y1 = TULIP.bTulip1;
            x2 = TULIP.cTulip1;
            y2 = TULIP.dTulip1;
            TULIP.aTulip1 = KKLeft(x1,x2-x1);
            TULIP.bTulip1 = KKTops(y1,y2-y1);
            TULIP.cTulip1 = (int)(TULIP.aTulip1 + (x2-x1)*KK);
            TULIP.dTulip1 = (int)(TULIP.bTulip1 + (y2-y1)*KK);
            x1 = TULIP.aTulip2;
            y1 = TULIP.bTulip2;
            x2 = TULIP.cTulip2;
            y2 = TULIP.dTulip2;
            TULIP.aTulip2 = KKLeft(x1,x2-x1);
            TULIP.bTulip2 = KKTops(y1,y2-y1);
            TULIP.cTulip2 = (int)(TULIP.aTulip2 + (x2-x1)*KK);
            TULIP.dTulip2 = (int)(TULIP.bTulip2 + (y2-y1)*KK);
            x1 = TULIP.aTulip3;
            y1 = TULIP.bTulip3;
            x2 = TULIP.cTulip3;
            y2 = TULIP.dTulip3;
            TULIP.aTulip3 = KKLeft(x1,x2-x1);
            TULIP.bTulip3 = KKTops(y1,y2-y1);
            TULIP.cTulip3 = (int)(TULIP.aTulip3 + (x2-x1)*KK);
            TULIP.dTulip3 = (int)(TULIP.bTulip3 + (y2-y1)*KK);
            x1 = TULIP.aTulip4;
            y1 = TULIP.bTulip4;
            x2 = TULIP.cTulip4;
            y2 = TULIP.dTulip4;
            TULIP.aTulip4 = KKLeft(x1,x2-x1);
            TULIP.bTulip4 = KKTops(y1,y2-y1);
            TULIP.cTulip4 = (int)(TULIP.aTulip4 + (x2-x1)*KK);
            TULIP.dTulip4 = (int)(TULIP.bTulip4 + (y2-y1)*KK);
            // UD uses 8 column x values and 2 row y values, each with the 71 by 96 extent.
            for(int j=1;j<=8;j++)
            {
                x1 = UD.KCardsx[j];
                x2 = UD.KCardsx[j]+71;
                UD.KCardsx[j] = KKLeft(x1,x2-x1);
            }
            for(int j=1;j<=2;j++)
            {
                y1 = UD.KCardsy[j];
                y2 = UD.KCardsy[j]+96;
                UD.KCardsy[j] = KKTops(y1,y2-y1);
            }
            x1 = UD.KKolodaLx;
            // UD.KKolodaLx+71-x1 is always 71, since x1 holds the old KKolodaLx; the same holds
            // for KKolodaRx below.
            UD.KKolodaLx = KKLeft(x1,UD.KKolodaLx+71-x1);
            x1 = UD.KKolodaRx;
            UD.KKolodaRx = KKLeft(x1,UD.KKolodaRx+71-x1);
            y1 = UD.KKoloda0y;
            UD.KKoloda0y = KKTops(y1,UD.KKoloda0y+96-y1);
            x1 = aCloseInfo;
            y1 = bCloseInfo;
            x2 = cCloseInfo;
            y2 = dCloseInfo;
            aCloseInfo = KKLeft(x1,x2-x1);
            bCloseInfo = KKTops(y1,y2-y1);
            cCloseInfo = (int)(aCloseInfo + (x2-x1)*KK);
            dCloseInfo = (int)(bCloseInfo + (y2-y1)*KK);
            x1 = aPopupOver;
            y1 = bPopupOver;
            x2 = cPopupOver;
            y2 = dPopupOver;
            aPopupOver = KKLeft(x1,x2-x1);
            bPopupOver = KKTops(y1,y2-y1);
            cPopupOver = (int)(aPopupOver + (x2-x1)*KK);
            dPopupOver = (int)(bPopupOver + (y2-y1)*KK);
            x1 = aRulesClose;
            y1 = bRulesClose;
            x2 = cRulesClose;
            y2 = dRulesClose;
            aRulesClose = KKLeft(x1,x2-x1);
            bRulesClose = KKTops(y1,y2-y1);
            cRulesClose = (int)(aRulesClose + (x2-x1)*KK);
            dRulesClose = (int)(bRulesClose + (y2-y1)*KK);
            x1 = aRulesLeft;
            y1 = bRulesLeft;
            x2 = cRulesLeft;
            y2 = dRulesLeft;
            aRulesLeft = KKLeft(x1,x2-x1);
            bRulesLeft = KKTops(y1,y2-y1);
            cRulesLeft = (int)(aRulesLeft + (x2-x1)*KK);
            dRulesLeft = (int)(bRulesLeft + (y2-y1)*KK);
            x1 = aRulesRight;
            y1 = bRulesRight;
            x2 = cRulesRight;
            y2 = dRulesRight;
            aRulesRight = KKLeft(x1,x2-x1);
            bRulesRight = KKTops(y1,y2-y1);
            cRulesRight = (int)(aRulesRight + (x2-x1)*KK);
            dRulesRight = (int)(bRulesRight + (y2-y1)*KK);
            // The AcDiDs-free bottom bar BtnAc is not rescaled from stored values but rebuilt from
            // Hi and Wi on every call. It sits P(10) in from the left, right and bottom edges and
            // is P(40) tall.
            aBtnAc = P(10);
            bBtnAc = Hi-P(10)-P(40);
            cBtnAc = Wi-P(10);
            dBtnAc = bBtnAc+P(40);
            x1 = aBtnPr;
            y1 = bBtnPr;
            x2 = cBtnPr;
            y2 = dBtnPr;
            aBtnPr = KKLeft(x1,x2-x1);
            bBtnPr = KKTops(y1,y2-y1);
            cBtnPr = (int)(aBtnPr + (x2-x1)*KK);
            dBtnPr = (int)(bBtnPr + (y2-y1)*KK);
            // BtnNe mirrors BtnPr across Wi, so BtnPr must be recounted first. For example, with
            // Wi 800, aBtnPr 20 and cBtnPr 100, aBtnNe is 700 and cBtnNe is 780.
            aBtnNe = Wi-cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi-aBtnPr;
            dBtnNe = dBtnPr;
            // Both rows are centred on Wi/2 and span 2*P(150). Integer division drops the half for
            // odd Wi, so Wi 801 centres on 400.
            aAcDiDs1 = Wi/2-P(150);
            bAcDiDs1 = P(250);
            cAcDiDs1 = Wi/2+P(150);
            dAcDiDs1 = P(290);
            aAcDiDs2 = Wi/2-P(150);
            bAcDiDs2 = P(300);
            cAcDiDs2 = Wi/2+P(150);
            dAcDiDs2 = P(340);

        }


    /**
     * Fills positions 1..52 of d, e and q from a fresh random permutation of the codes 1..52.
     * Index 0 is never written, so each array needs at least 53 slots.
     */
    void dealDeck() {
      // Size 105 lets index 104 (2 * 52) be used. Index 0 is never read.
      int r = 52, u[] = new int[105], n[] = new int[105];
      // Zero can never equal a draw in 1..52, so these slots act as empty padding for the first 52
      // comparisons.
      for (int i = 1; i <= r; i++)
        u[i] = 0;
      // Draw until the card differs from the previous 52 draws, so positions 53..104 hold a shuffled deck
      for (int i = r + 1; i <= r * 2; ) {
        u[i] = (int) (Math.random() * r + 1);
        // The 52 slots before i always hold every card accepted so far, plus zero padding. Any
        // value passing this test is therefore new, and 52 accepted values form a permutation. On
        // a rejection i stays the same and u[i] is simply redrawn. The last card passes with only
        // 1 chance in 52 per try.
        if (u[i] != u[i - 1] & u[i] != u[i - 2] & u[i] != u[i - 3] & u[i] != u[i - 4] & u[i] != u[i - 5] & u[i] != u[i - 6] & u[i] != u[i - 7] & u[i] != u[i - 8] & u[i] != u[i - 9] & u[i] != u[i - 10] & u[i] != u[i - 11] & u[i] != u[i - 12] & u[i] != u[i - 13] & u[i] != u[i - 14] & u[i] != u[i - 15] & u[i] != u[i - 16] & u[i] != u[i - 17] & u[i] != u[i - 18] & u[i] != u[i - 19] & u[i] != u[i - 20] & u[i] != u[i - 21] & u[i] != u[i - 22] & u[i] != u[i - 23] & u[i] != u[i - 24] & u[i] != u[i - 25] & u[i] != u[i - 26] & u[i] != u[i - 27] & u[i] != u[i - 28] & u[i] != u[i - 29] & u[i] != u[i - 30] & u[i] != u[i - 31] & u[i] != u[i - 32] & u[i] != u[i - 33] & u[i] != u[i - 34] & u[i] != u[i - 35] & u[i] != u[i - 36] & u[i] != u[i - 37] & u[i] != u[i - 38] & u[i] != u[i - 39] & u[i] != u[i - 40] & u[i] != u[i - 41] & u[i] != u[i - 42] & u[i] != u[i - 43] & u[i] != u[i - 44] & u[i] != u[i - 45] & u[i] != u[i - 46] & u[i] != u[i - 47] & u[i] != u[i - 48] & u[i] != u[i - 49] & u[i] != u[i - 50] & u[i] != u[i - 51] & u[i] != u[i - 52]) {
          // n keeps only accepted values, so the copy below never picks up a rejected draw.
          n[i] = u[i];
          i++;
        }
      }
      // Moves the permutation down to u[1..52]. From here on, u[i] is the card code at position i.
      for (int i = 1; i <= r; i++)
        u[i] = n[r + i];
      // The codes map in groups of four that share a value. For codes 1..48, e = (code - 1) / 4 +
      // 1, and the suffix character cycles through the same four in order. For example, code 30
      // gives (29 / 4) + 1 = 8 and the second suffix. q is reset to 0 for every position.
      for (int i = 1; i <= r; i++) {
        if (u[i] == 1) {
          d[i] = "2\u0447";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 2) {
          d[i] = "2\u0431";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 3) {
          d[i] = "2\u043A";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 4) {
          d[i] = "2\u043F";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 5) {
          d[i] = "3\u0447";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 6) {
          d[i] = "3\u0431";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 7) {
          d[i] = "3\u043A";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 8) {
          d[i] = "3\u043F";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 9) {
          d[i] = "4\u0447";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 10) {
          d[i] = "4\u0431";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 11) {
          d[i] = "4\u043A";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 12) {
          d[i] = "4\u043F";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 13) {
          d[i] = "5\u0447";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 14) {
          d[i] = "5\u0431";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 15) {
          d[i] = "5\u043A";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 16) {
          d[i] = "5\u043F";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 17) {
          d[i] = "6\u0447";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 18) {
          d[i] = "6\u0431";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 19) {
          d[i] = "6\u043A";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 20) {
          d[i] = "6\u043F";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 21) {
          d[i] = "7\u0447";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 22) {
          d[i] = "7\u0431";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 23) {
          d[i] = "7\u043A";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 24) {
          d[i] = "7\u043F";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 25) {
          d[i] = "8\u0447";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 26) {
          d[i] = "8\u0431";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 27) {
          d[i] = "8\u043A";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 28) {
          d[i] = "8\u043F";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 29) {
          d[i] = "9\u0447";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 30) {
          d[i] = "9\u0431";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 31) {
          d[i] = "9\u043A";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 32) {
          d[i] = "9\u043F";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 33) {
          d[i] = "1\u0447";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 34) {
          d[i] = "1\u0431";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 35) {
          d[i] = "1\u043A";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 36) {
          d[i] = "1\u043F";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 37) {
          d[i] = "В\u0447";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 38) {
          d[i] = "В\u0431";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 39) {
          d[i] = "В\u043A";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 40) {
          d[i] = "В\u043F";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 41) {
          d[i] = "Д\u0447";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 42) {
          d[i] = "Д\u0431";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 43) {
          d[i] = "Д\u043A";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 44) {
          d[i] = "Д\u043F";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 45) {
          d[i] = "К\u0447";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 46) {
          d[i] = "К\u0431";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 47) {
          d[i] = "К\u043A";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 48) {
          d[i] = "К\u043F";
          e[i] = 12;
          q[i] = 0;
        }
        // Codes 49..52 break that formula: they get value 0 rather than 13.
        if (u[i] == 49) {
          d[i] = "Т\u0447";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 50) {
          d[i] = "Т\u0431";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 51) {
          d[i] = "Т\u043A";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 52) {
          d[i] = "Т\u043F";
          e[i] = 0;
          q[i] = 0;
        }
      }
    }


        //перемешиваем колоду

        void shuffleDeck() {

            // Two sets of 52 cards. Every bound below is derived from this value, including the
            // 104-wide duplicate window in the check.
            int NColCard = 104;
            int i;
            // Length 2*104+1 = 209 makes index 208 valid. Index 0 is never read, because the
            // lowest index the duplicate check reaches is i - 104 with i >= 105, which is 1.
            int[] Kard = new int[(NColCard * 2) + 1]; //массив на два набора кард

            //здесь массив из 209 элементов

            int[] NewKard = new int[(NColCard * 2) + 1];
            //здесь массив из 209 элементов

            for (i = 1; i <= NColCard; i++) {
                // Slots 1..104 are the part of the window the check reads for early i. Drawn
                // values are 1..104 and never 0, so a zero here can never count as a repeat. The
                // effect is that each new value is compared only against values already accepted.
                Kard[i] = 0;
            }

            //сначала заносятся нули в первую половину






            i = NColCard + 1;
            // i advances only when a value is accepted. A rejected draw goes back to the top of
            // the loop and is drawn again into the same slot, so this is rejection sampling. At i
            // = 208 the window is 104..207, which covers all 103 earlier accepted values. Slots
            // 105..208 therefore end up holding each of 1..104 exactly once. The last slot has a
            // 1/104 chance per draw, so on average the whole loop takes about 104 * (1 + 1/2 + ...
            // + 1/104) ≈ 540 draws.
            while (i <= (NColCard * 2)) {        // <Генерация 2-ух наборов>

                // Math.random() is in [0, 1), so the product is in [0, 104) and the truncated
                // result plus 1 is in 1..104. For example, 0.9999 * 104 = 103.99, which becomes
                // 103 + 1 = 104. The value 105 cannot occur.
                Kard[i] = (int) (Math.random() * NColCard + 1);
                //запись случайных значений во вторую половину Kard

                //теперь проверка повторений среди предыдущих 104 значений; при повторе значение генерируется заново

                if ((Kard[i] == Kard[i - 1]) | (Kard[i] == Kard[i - 2]) | (Kard[i] == Kard[i - 3]) | (Kard[i] == Kard[i - 4])
                        | (Kard[i] == Kard[i - 5]) | (Kard[i] == Kard[i - 6]) | (Kard[i] == Kard[i - 7]) | (Kard[i] == Kard[i - 8]) | (Kard[i] == Kard[i - 9])
                        | (Kard[i] == Kard[i - 10]) | (Kard[i] == Kard[i - 11]) | (Kard[i] == Kard[i - 12]) | (Kard[i] == Kard[i - 13]) | (Kard[i] == Kard[i - 14])
                        | (Kard[i] == Kard[i - 15]) | (Kard[i] == Kard[i - 16]) | (Kard[i] == Kard[i - 17]) | (Kard[i] == Kard[i - 18]) | (Kard[i] == Kard[i - 19])
                        | (Kard[i] == Kard[i - 20]) | (Kard[i] == Kard[i - 21]) | (Kard[i] == Kard[i - 22]) | (Kard[i] == Kard[i - 23]) | (Kard[i] == Kard[i - 24])
                        | (Kard[i] == Kard[i - 25]) | (Kard[i] == Kard[i - 26]) | (Kard[i] == Kard[i - 27]) | (Kard[i] == Kard[i - 28]) | (Kard[i] == Kard[i - 29])
                        | (Kard[i] == Kard[i - 30]) | (Kard[i] == Kard[i - 31]) | (Kard[i] == Kard[i - 32]) | (Kard[i] == Kard[i - 33]) | (Kard[i] == Kard[i - 34])
                        | (Kard[i] == Kard[i - 35]) | (Kard[i] == Kard[i - 36]) | (Kard[i] == Kard[i - 37]) | (Kard[i] == Kard[i - 38]) | (Kard[i] == Kard[i - 39])
                        | (Kard[i] == Kard[i - 40]) | (Kard[i] == Kard[i - 41]) | (Kard[i] == Kard[i - 42]) | (Kard[i] == Kard[i - 43]) | (Kard[i] == Kard[i - 44])
                        | (Kard[i] == Kard[i - 45]) | (Kard[i] == Kard[i - 46]) | (Kard[i] == Kard[i - 47]) | (Kard[i] == Kard[i - 48]) | (Kard[i] == Kard[i - 49])
                        | (Kard[i] == Kard[i - 50]) | (Kard[i] == Kard[i - 51]) | (Kard[i] == Kard[i - 52]) | (Kard[i] == Kard[i - 53]) | (Kard[i] == Kard[i - 54])
                        | (Kard[i] == Kard[i - 55]) | (Kard[i] == Kard[i - 56]) | (Kard[i] == Kard[i - 57]) | (Kard[i] == Kard[i - 58]) | (Kard[i] == Kard[i - 59])
                        | (Kard[i] == Kard[i - 60]) | (Kard[i] == Kard[i - 61]) | (Kard[i] == Kard[i - 62]) | (Kard[i] == Kard[i - 63]) | (Kard[i] == Kard[i - 64])
                        | (Kard[i] == Kard[i - 65]) | (Kard[i] == Kard[i - 66]) | (Kard[i] == Kard[i - 67]) | (Kard[i] == Kard[i - 68]) | (Kard[i] == Kard[i - 69])
                        | (Kard[i] == Kard[i - 70]) | (Kard[i] == Kard[i - 71]) | (Kard[i] == Kard[i - 72]) | (Kard[i] == Kard[i - 73]) | (Kard[i] == Kard[i - 74])
                        | (Kard[i] == Kard[i - 75]) | (Kard[i] == Kard[i - 76]) | (Kard[i] == Kard[i - 77]) | (Kard[i] == Kard[i - 78]) | (Kard[i] == Kard[i - 79])
                        | (Kard[i] == Kard[i - 80]) | (Kard[i] == Kard[i - 81]) | (Kard[i] == Kard[i - 82]) | (Kard[i] == Kard[i - 83]) | (Kard[i] == Kard[i - 84])
                        | (Kard[i] == Kard[i - 85]) | (Kard[i] == Kard[i - 86]) | (Kard[i] == Kard[i - 87]) | (Kard[i] == Kard[i - 88]) | (Kard[i] == Kard[i - 89])
                        | (Kard[i] == Kard[i - 90]) | (Kard[i] == Kard[i - 91]) | (Kard[i] == Kard[i - 92]) | (Kard[i] == Kard[i - 93]) | (Kard[i] == Kard[i - 94])
                        | (Kard[i] == Kard[i - 95]) | (Kard[i] == Kard[i - 96]) | (Kard[i] == Kard[i - 97]) | (Kard[i] == Kard[i - 98]) | (Kard[i] == Kard[i - 99])
                        | (Kard[i] == Kard[i - 100]) | (Kard[i] == Kard[i - 101]) | (Kard[i] == Kard[i - 102]) | (Kard[i] == Kard[i - 103]) | (Kard[i] == Kard[i - 104])) continue;

                // Only accepted values reach NewKard. Its slots 105..208 hold the finished
                // permutation, and its slots 1..104 stay 0.
                NewKard[i] = Kard[i];
                // This increment is skipped on every rejection, which is what makes the continue
                // above redraw the same slot.
                i++;
            }           // </Генерация 2-ух наборов>






            // Moves the permutation down to positions 1..104 so that the deal positions match the
            // d/e/q indexing. Slot 1 receives slot 105, and slot 104 receives slot 208.
            for (i = 1; i <= NColCard; i++) {                   // <НОВЫЙ набор>

                Kard[i] = NewKard[i + NColCard];

            }                      // </НОВЫЙ набор>






            ////////////////////////////////////////////////////////////////////////////////////////////////////

            for (i = 1; i <= NColCard; i++) {    // <Названия карт>

                // Each value 1..104 matches exactly one of the tests below, and every position
                // holds a different value, so each of d, e and q[1..104] is written exactly once.
                // For a value v, let k = (v - 1) % 52. Then k / 4 picks the rank group and k % 4
                // picks the letter. Example: v = 49 gives k = 48, which is group 12, letter 0,
                // label "Т" + first letter, and e = 0.
                if (Kard[i] == 0 + 1) {
                    d[i] = "2\u0447";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 2) {
                    d[i] = "2\u0431";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 3) {
                    d[i] = "2\u043A";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 4) {
                    d[i] = "2\u043F";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 5) {
                    d[i] = "3\u0447";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 6) {
                    d[i] = "3\u0431";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 7) {
                    d[i] = "3\u043A";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 8) {
                    d[i] = "3\u043F";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 9) {
                    d[i] = "4\u0447";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 10) {
                    d[i] = "4\u0431";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 11) {
                    d[i] = "4\u043A";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 12) {
                    d[i] = "4\u043F";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 13) {
                    d[i] = "5\u0447";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 14) {
                    d[i] = "5\u0431";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 15) {
                    d[i] = "5\u043A";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 16) {
                    d[i] = "5\u043F";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 17) {
                    d[i] = "6\u0447";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 18) {
                    d[i] = "6\u0431";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 19) {
                    d[i] = "6\u043A";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 20) {
                    d[i] = "6\u043F";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 21) {
                    d[i] = "7\u0447";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 22) {
                    d[i] = "7\u0431";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 23) {
                    d[i] = "7\u043A";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 24) {
                    d[i] = "7\u043F";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 25) {
                    d[i] = "8\u0447";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 26) {
                    d[i] = "8\u0431";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 27) {
                    d[i] = "8\u043A";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 28) {
                    d[i] = "8\u043F";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 29) {
                    d[i] = "9\u0447";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 30) {
                    d[i] = "9\u0431";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 31) {
                    d[i] = "9\u043A";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 32) {
                    d[i] = "9\u043F";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 33) {
                    // The rank character "1" is followed by the letter, so this label is two
                    // characters long like every other label. Its rank code is 9.
                    d[i] = "1\u0447";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 34) {
                    d[i] = "1\u0431";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 35) {
                    d[i] = "1\u043A";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 36) {
                    d[i] = "1\u043F";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 37) {
                    d[i] = "В\u0447";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 38) {
                    d[i] = "В\u0431";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 39) {
                    d[i] = "В\u043A";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 40) {
                    d[i] = "В\u043F";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 41) {
                    d[i] = "Д\u0447";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 42) {
                    d[i] = "Д\u0431";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 43) {
                    d[i] = "Д\u043A";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 44) {
                    d[i] = "Д\u043F";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 45) {
                    d[i] = "К\u0447";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 46) {
                    d[i] = "К\u0431";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 47) {
                    d[i] = "К\u043A";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 48) {
                    d[i] = "К\u043F";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 49) {
                    d[i] = "Т\u0447";

                    // The last rank group gets code 0, so the codes wrap here: group 12 maps to
                    // (12 + 1) % 13 = 0.
                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 50) {
                    d[i] = "Т\u0431";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 51) {
                    d[i] = "Т\u043A";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 0 + 52) {
                    d[i] = "Т\u043F";

                    e[i] = 0;

                    q[i] = 0;
                }
                // Values 53..104 are the second set. They repeat the first set's labels and codes
                // one-for-one, because 52 + n maps the same as n. Example: v = 53 gives k = 0, so
                // d = "2" + first letter and e = 1, the same as v = 1. Each label therefore
                // appears at exactly two positions.
                if (Kard[i] == 52 + 1) {
                    d[i] = "2\u0447";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 2) {
                    d[i] = "2\u0431";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 3) {
                    d[i] = "2\u043A";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 4) {
                    d[i] = "2\u043F";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 5) {
                    d[i] = "3\u0447";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 6) {
                    d[i] = "3\u0431";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 7) {
                    d[i] = "3\u043A";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 8) {
                    d[i] = "3\u043F";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 9) {
                    d[i] = "4\u0447";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 10) {
                    d[i] = "4\u0431";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 11) {
                    d[i] = "4\u043A";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 12) {
                    d[i] = "4\u043F";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 13) {
                    d[i] = "5\u0447";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 14) {
                    d[i] = "5\u0431";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 15) {
                    d[i] = "5\u043A";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 16) {
                    d[i] = "5\u043F";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 17) {
                    d[i] = "6\u0447";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 18) {
                    d[i] = "6\u0431";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 19) {
                    d[i] = "6\u043A";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 20) {
                    d[i] = "6\u043F";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 21) {
                    d[i] = "7\u0447";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 22) {
                    d[i] = "7\u0431";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 23) {
                    d[i] = "7\u043A";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 24) {
                    d[i] = "7\u043F";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 25) {
                    d[i] = "8\u0447";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 26) {
                    d[i] = "8\u0431";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 27) {
                    d[i] = "8\u043A";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 28) {
                    d[i] = "8\u043F";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 29) {
                    d[i] = "9\u0447";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 30) {
                    d[i] = "9\u0431";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 31) {
                    d[i] = "9\u043A";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 32) {
                    d[i] = "9\u043F";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 33) {
                    d[i] = "1\u0447";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 34) {
                    d[i] = "1\u0431";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 35) {
                    d[i] = "1\u043A";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 36) {
                    d[i] = "1\u043F";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 37) {
                    d[i] = "В\u0447";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 38) {
                    d[i] = "В\u0431";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 39) {
                    d[i] = "В\u043A";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 40) {
                    d[i] = "В\u043F";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 41) {
                    d[i] = "Д\u0447";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 42) {
                    d[i] = "Д\u0431";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 43) {
                    d[i] = "Д\u043A";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 44) {
                    d[i] = "Д\u043F";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 45) {
                    d[i] = "К\u0447";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 46) {
                    d[i] = "К\u0431";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 47) {
                    d[i] = "К\u043A";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 48) {
                    d[i] = "К\u043F";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 49) {
                    d[i] = "Т\u0447";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 50) {
                    d[i] = "Т\u0431";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 51) {
                    d[i] = "Т\u043A";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (Kard[i] == 52 + 52) {
                    d[i] = "Т\u043F";

                    e[i] = 0;

                    q[i] = 0;
                }
            }  // </Названия карт>

        } // Конец метода - перемешивание карт






        /**
         * Passes every argument unchanged to GAMES.MyWrite and returns its Bitmap as is. Any check
         * on null input or on coordinate ranges happens there and not here.
         */
        public Bitmap  MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
            return GAMES.MyWrite(BMIn, S, Size, MyColor, x1, x2, y, kak);
        }

        /**
         * Same pass-through as MyWrite, but to GAMES.MyWrite3D, with the same argument order.
         */
        public Bitmap  MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
            return GAMES.MyWrite3D(BMIn, S, Size, MyColor, x1, x2, y, kak);
        }


		/**
		 * Draws onto BMIn and returns the same bitmap. x, y and W1, H1 are the left, top, right
		 * and bottom edges, not sizes.
		 */
		public Bitmap DrawButton (Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2,String S3,           
				String Col, int Flag, boolean Enabled){
			int W = W1 - x;int H = H1 - y;

			Canvas c = new Canvas();
			c.setBitmap(BMIn);

			// Red is the default, so an unknown colour name still draws a red button.
			Bitmap BMLL = BMR29L; Bitmap BMRR = BMR29R;Bitmap BMTT = BMR29T;


			if (Col.equals("red")){BMLL = BMR29L;BMRR = BMR29R;BMTT = BMR29T;};
			if (Col.equals("navy")){BMLL = BMN29L;BMRR = BMN29R;BMTT = BMN29T;};

			if (Col.equals("violet")){BMLL = BMV29L;BMRR = BMV29R;BMTT = BMV29T;};


			if (Col.equals("aqua")){BMLL = BMA29L;BMRR = BMA29R;BMTT = BMA29T;};


			if (Col.equals("orang")){BMLL = BMO29L;BMRR = BMO29R;BMTT = BMO29T;};

			if (Col.equals("green")){BMLL = BMG29L;BMRR = BMG29R;BMTT = BMG29T;};

			if (Col.equals("yellow")){BMLL = BMY29L;BMRR = BMY29R;BMTT = BMY29T;};

			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);
			p.setFilterBitmap(true);
			// The end caps are a third of the button height, rounded up to even. For example, H=29
			// gives 9, which becomes 10. The middle slice stretches between the two caps.
			int j = H/3;if (j%2 == 1) {j = j + 1;}
			c.drawBitmap(BMLL, null, new Rect(x,y,x+j,y+H),p);
			c.drawBitmap(BMRR, null, new Rect(x+W-j*1,y,x+W,y+H),p);
			c.drawBitmap(BMTT, null, new Rect(x+j,y,x+W-j,y+H),p);

			p.setAntiAlias(true);
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			float F = 15 * KK;
			// The text size stays 15*KK, while F becomes 0.6 of it and is used only to centre the
			// baseline. With KK=1 and H=29, the baseline lands at y+10+9.
			p.setTextSize(F);F= 6 * F/10;

			if (Enabled){p.setColor(Color.YELLOW);}else{p.setColor(Color.LTGRAY);}



			Rect bounds = new Rect(0,0,0,0);

			// Flag selects the layout: 0 centres S1, 1 and 2 split the text across the button, and
			// any other value leaves it blank.
			if (Flag == 0){
				p.getTextBounds(S1, 0, S1.length(), bounds);
				c.drawText(S1,x+(W-bounds.width())/2,y+(H-F)/2 + F,p);
			}

			if (Flag == 1){
				// Layout 1 always uses yellow text, whatever Enabled is.
				p.setColor(Color.YELLOW);
				p.getTextBounds(S2, 0, S2.length(), bounds);
				c.drawText(S1,x+P(40),y+(H-F)/2 + F,p);
				c.drawText(S2,x+W-P(40)-bounds.width(),y+(H-F)/2 + F,p);
			}


			if (Flag == 2){
				if (Col.equals("yellow")){p.setColor(Color.WHITE);}
				if (Col.equals("navy")){p.setColor(Color.CYAN);}

				p.getTextBounds(S2, 0, S2.length(), bounds);
				c.drawText(S1,x+30*KK,y+(H-F)/2 + F,p);
				c.drawText(S2,x+W-90*KK-bounds.width(),y+(H-F)/2 + F,p);
				p.getTextBounds(S3, 0, S3.length(), bounds);
				c.drawText(S3,x+W-30*KK-bounds.width(),y+(H-F)/2 + F,p);
			}

			return BMIn;
		}

		public Bitmap DrawMW(Bitmap BMIn, String S, int x1, int y1, int x2, int y2) {
			Canvas c = new Canvas();


			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);

			// Only "M" or "W" draw an icon; any other value leaves the spot blank.
			if (S.equals("M")){c.drawBitmap(BMWTMan, null, new Rect(x1,y1,x2,y2),p);}
			if (S.equals("W")){c.drawBitmap(BMWTWoman, null, new Rect(x1,y1,x2,y2),p);}


			return BMIn;
		}


		public Bitmap DrawLogo(Bitmap BMIn, int x1, int y1, int x2, int y2, int LSolInd, boolean BG) {
			Canvas c = new Canvas();

			Bitmap Logo = null;

			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);


			// The background goes first so the game logo is drawn over it in the same rectangle.
			if (BG) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logosbg);
				c.drawBitmap(Logo, null, new Rect(x1,y1,x2,y2),p);
			}


			if (SolInd == 71) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logoklondike2);// drawlogo
			}
			if (SolInd == 12) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logopg);// drawlogo
			}
			if (SolInd == 17) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logoud);// drawlogo
			}
			if (SolInd == 18) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logobook);// drawlogo
			}
			if (SolInd == 19) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logotulip);// drawlogo
			}


			c.drawBitmap(Logo, null, new Rect(x1,y1,x2,y2),p);

			return BMIn;
		}


		public Bitmap DrawReadWT(Bitmap BMIn, byte State) {

			Canvas c = new Canvas();
			c.setBitmap(BMIn);

			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);


			c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi),p);

			// The scroll is rotated a quarter turn into a temporary copy, which is recycled once
			// drawn.
			Matrix M = new Matrix(); 
			M.postRotate(90);
			Bitmap Sv = Bitmap.createBitmap(BMSvitok, 0, 0, BMSvitok.getWidth(),BMSvitok.getHeight(), M, true);

			c.drawBitmap(Sv, null, new Rect(aWTSv,bWTSv, cWTSv, dWTSv),p);
			Sv.recycle();



			BMIn = DrawLogo(BMIn,cWTSv - P(90),bWTSv - P(15),cWTSv - P(90) + P(105),bWTSv - P(15) + P(105), SolInd, true);

			BMIn = MyWrite3D(BMIn, "WORLD TOP TEN", P(30), Color.BLUE, 0, Wi, PV(110),(byte)4);


			c.drawBitmap(BMWTEarth, null, new Rect(aWTSv+P(100),bWTSv+P(30), aWTSv+P(100) + P(60), bWTSv+P(30) + P(60)),p);





			// Any value other than 2 or 3 falls back to 2, so exactly one of the two source icons
			// below is always outlined.
			if ((GAMES.ShowWindows != 2) & (GAMES.ShowWindows != 3)){GAMES.ShowWindows = 2;} // Поумолчанию

			aReadWTAn = cWTSv-P(150)-P(40);bReadWTAn = bWTSv+P(40);cReadWTAn = cWTSv-P(150);dReadWTAn = bWTSv+P(40)+P(40);
			aReadWTAc = cWTSv-P(100)-P(40);bReadWTAc = bWTSv+P(40);cReadWTAc = cWTSv-P(100);dReadWTAc = bWTSv+P(40)+P(40);

			Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.and128);
			c.drawBitmap(BM, null, new Rect(aReadWTAn, bReadWTAn, cReadWTAn, dReadWTAn),p);
			BM.recycle();

			BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
			c.drawBitmap(BM, null, new Rect(aReadWTAc, bReadWTAc, cReadWTAc, dReadWTAc),p);
			BM.recycle();


			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.RED);
			p.setStrokeWidth(P(2));

			if (GAMES.ShowWindows == 2) c.drawRoundRect(new RectF(aReadWTAn-P(3),bReadWTAn-P(3),cReadWTAn+P(3),dReadWTAn+P(3)), P(5), P(5), p);
			if (GAMES.ShowWindows == 3) c.drawRoundRect(new RectF(aReadWTAc-P(3),bReadWTAc-P(3),cReadWTAc+P(3),dReadWTAc+P(3)), P(5), P(5), p);




			if (State == 1){//Загрузка

				c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),p);
			}


			if (State == 2){//Чтение

				String K = GAMES.ServerReadKols(GAMES.ShowWindows);
				// The label resource is chosen by language suffix, so W_L=0 reads "L_WTAll_0".
				if (GAMES.WTGood) {
					BMIn = MyWrite(BMIn, getString(getResources().getIdentifier(
							"L_WTAll_" + W_L, "string", getPackageName()))
							+" " + K, P(20), Color.MAGENTA, 0, Wi, PV(350), (byte)1);
				} else {
					BMIn = MyWrite(BMIn,
							NOCONNECT0, P(20), Color.MAGENTA,0,
							Wi, PV(350), (byte) 1);
				}


				GAMES.ServerReadTop10(GAMES.ShowWindows);

				if (GAMES.WTGood) {

					int i = 0;

					// Entries are read from index 1 to 10, so the arrays need at least 11 slots.
					// Row i sits at PV(i*22+120), from PV(142) down to PV(340).
					for (i = 1; i <= 10; i++) {

						// A "#" nick marks an empty slot, and its row is skipped.
						if (!(GAMES.WTNick[i].equals("#"))) {

							BMIn = MyWrite(BMIn, GAMES.WTPlace[i] + ".", P(16),
									Color.RED, aWTSv + P(100), Wi, PV(i * 22 + 120),
									(byte) 5);

							BMIn = DrawMW(BMIn, GAMES.WTR07[i], aWTSv
									+ P(130), PV(i * 22 + 120 - 15), aWTSv
									+ P(130) + P(18), PV(i * 22 + 120 - 15)
									+ P(18));


							BMIn = MyWrite(BMIn, GAMES.WTNick[i]+" ", P(16),
									Color.RED, aWTSv + P(155), Wi, PV(i * 22 + 120),
									(byte) 5);

							BMIn = MyWrite(BMIn,  GAMES.WTCountry[i]+" ", P(16),
									Color.RED, aWTSv + P(300), Wi, PV(i * 22 + 120),
									(byte) 5);


							BMIn = MyWrite(BMIn, GAMES.WTCity[i]+" ",P(16), Color.RED, aWTSv
									+ P(450), Wi, PV(i * 22 + 120), (byte) 5);


							BMIn = MyWrite(BMIn, GAMES.WTScore[i]+" ", P(16),
									Color.RED, PG(0), cWTSv-P(100),
									PV(i * 22 + 120), (byte) 6);
						}
					}




				}
				else{
					BMIn = MyWrite(BMIn,
							NOCONNECT0, P(20), Color.RED,0,
							Wi, PV(200), (byte) 1);
				}
			}



			return BMIn;
		}






		public Bitmap DrawStat(Bitmap BMIn, byte State) {

			Canvas c = new Canvas();
			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);



			// The background is drawn at its own size here, not stretched to Wi by Hi as in the
			// other screens.
			c.drawBitmap(BMBG, 0, 0, null);
			Matrix M = new Matrix(); 
			M.postRotate(90);
			Bitmap Sv = Bitmap.createBitmap(BMSvitok, 0, 0, BMSvitok.getWidth(),BMSvitok.getHeight(), M, true);
			c.drawBitmap(Sv, null, new Rect(aWTSv,bWTSv, cWTSv, dWTSv),p);
			Sv.recycle();

			BMIn = DrawLogo(BMIn,cWTSv-P(100),bWTSv-P(5),cWTSv-P(100)+P(105),bWTSv-P(5)+P(105), SolInd, true);

			BMIn = MyWrite3D(BMIn, "WORLD STATS", P(30), Color.BLUE, 0, Wi, PV(110),(byte)4);



			c.drawBitmap(BMStat, null, new Rect(aWTSv+P(110),bWTSv+P(50), aWTSv+P(110) + P(50), bWTSv+P(50) + P(50)),p);



			if (State == 1){//Загрузка

				c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),p);
			}




			if (State == 2){//Чтение
				int Stat01 = 0; int Stat02 = 0; int Stat03 = 0; String Stat04 = "";
				int Stat05 = 0; int Stat06 = 0;

				// X_G is switched for each ServerReadStat call and restored at the end, so the
				// current game setting is unchanged afterwards.
				int SaveXG = GAMES.X_G;

				// Stat1 and Stat2 are summed over all five games. Stat3, Stat4 and the
				// Stat[3]/Stat[4] additions come from game 71 only.
				GAMES.X_G = 71; GAMES.ServerReadStat();Stat01=GAMES.Stat1; Stat02=GAMES.Stat2; Stat03=GAMES.Stat3; Stat04=GAMES.Stat4;
				// Stat05 and Stat06 are taken only from the game equal to the saved X_G. If it is
				// none of the five, they stay 0.
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];
				Stat01=Stat01+GAMES.Stat[3]; Stat02=Stat02+GAMES.Stat[4];


				GAMES.X_G = 12;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 17;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 18;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 19;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = SaveXG;


				if (GAMES.WTGood) {



					// The MyWrite calls run innermost first: the six labels, then the six values,
					// then the Like button on top. The button is enabled only while OWasLike is
					// false.
					BMIn = DrawButton(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(BMIn, GetStr("L_Stat1_",W_L), P(20),
							Color.RED,
							aWTSv + P(100), Wi, bWTSv+P(125), (byte)5),
							GetStr("L_Stat2_",W_L), P(20), Color.RED,
							aWTSv + P(100), Wi,bWTSv+P(155), (byte)5),
							GetStr("L_Stat3_",W_L), P(20), Color.argb(255,0,128,0),
							aWTSv + P(100), Wi,bWTSv+P(185), (byte)5),
							GetStr("L_Stat4_",W_L), P(20), Color.argb(255,0,128,0),
							aWTSv + P(100), Wi,bWTSv+P(215), (byte)5),
							GetStr("L_Stat5_",W_L), P(20), Color.BLUE,
							aWTSv + P(100), Wi,bWTSv+P(245), (byte)5),
							GetStr("L_Stat6_",W_L), P(20), Color.BLUE,
							aWTSv + P(100), Wi,bWTSv+P(275), (byte)5),
							Stat01+"", P(20), Color.RED,
							0, cWTSv - P(100),bWTSv+P(125), (byte)6),
							Stat02+"", P(20), Color.RED,
							0, cWTSv - P(100),bWTSv+P(155), (byte)6),
							Stat03+"", P(20), Color.argb(255,0,128,0),
							0, cWTSv - P(100), bWTSv+P(185), (byte)6),
							Stat04, P(20), Color.argb(255,0,128,0),
							0, cWTSv - P(100),bWTSv+P(215), (byte)6),
							Stat05+"", P(20), Color.BLUE,
							0, cWTSv - P(100),bWTSv+P(245), (byte)6),
							Stat06+"", P(20), Color.BLUE,
							0, cWTSv - P(100),bWTSv+P(275), (byte)6),
							aBtnLike, bBtnLike, cBtnLike, dBtnLike, GetStr("L_Like_",W_L), "","","red",0,!OWasLike);



				} else {
					BMIn = GAMES.MyWrite(BMIn,
							NOCONNECT0, P(20), Color.RED,0,
							Wi, bWTSv+P(170), (byte) 1);
				}
			}

			return BMIn;
		}



		public Bitmap DrawError(Bitmap BMIn) {
			// Position of the "Ok" button
			xBtnEr = (Wi-190)/2;
			// These are raw pixels, not scaled with P(). The button is 190 wide and 29 high, so
			// Wi=800 puts its left edge at 305.
			yBtnEr = 120;


			Canvas c = new Canvas();
			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);

			c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi),p);



			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +1, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,30,(byte)1);
			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +2, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,55,(byte)1);
			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +3, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,80,(byte)1);



			BMIn = DrawButton(BMIn,xBtnEr, yBtnEr, xBtnEr+190, yBtnEr+29,"Ok","","","violet",0,true);


			return BMIn;
		}


		
		//////////////////////////////////
		public Bitmap DrawMenu(Bitmap BMIn) {
			// Draws the current screen (ModeMenu 1 to 5) into BMIn and returns it. Each call also
			// advances the flame animation and, on the WT result screen, moves the send state and
			// can pay a bonus, so calling it does more than draw.
			Bitmap	BM;
			// The canvas stays bound to the bitmap passed in, while the helpers' results are
			// reassigned to BMIn. Canvas draws and helper draws reach the same image only while
			// the helpers return that same bitmap.
			Canvas	c = new Canvas(BMIn);
			Paint	paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			// The background is built only on the first entry to the menu. Later calls reuse BMBG.
			if (FirstInMenu) {
				CreateBG();
				SaveMove = false;
			}
			// Drawn first on every call so it covers the previous frame before anything is layered
			// on top.
			c.drawBitmap(BMBG, 0, 0, null);

			if (ModeMenu == 1) {
				c.drawBitmap(BMCaption, aCaption, bCaption, null);
			}

			// Each flame is P(12) wide and P(30) high, placed P(6), P(53) and P(100) right of its
			// anchor. The middle flame sits P(13) lower.
			c.drawBitmap(BMFire[NSvechiL1], null, 
					new Rect(aSvechiL+P(6), bSvechiL+P(0),
							aSvechiL+P(6)+P(12), bSvechiL+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiL2], null, 
					new Rect(aSvechiL+P(53), bSvechiL+P(13),
							aSvechiL+P(53)+P(12), bSvechiL+P(13)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiL3], null, 
					new Rect(aSvechiL+P(100), bSvechiL+P(0),
							aSvechiL+P(100)+P(12), bSvechiL+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR1], null, 
					new Rect(aSvechiR+P(6), bSvechiR+P(0),
							aSvechiR+P(6)+P(12), bSvechiR+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR2], null, 
					new Rect(aSvechiR+P(53), bSvechiR+P(13),
							aSvechiR+P(53)+P(12), bSvechiR+P(13)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR3], null, 
					new Rect(aSvechiR+P(100), bSvechiR+P(0),
							aSvechiR+P(100)+P(12), bSvechiR+P(0)+P(30)), null);
			// Frames advance once per call, so the flame speed follows the redraw rate.
			NSvechiL1++;	NSvechiL2++;	NSvechiL3++;
			NSvechiR1++;	NSvechiR2++;	NSvechiR3++;
			
			// Indices cycle from 1 to 14. After a wrap, frame 0 is never shown again, so BMFire
			// needs at least 15 entries.
			if (NSvechiL1 >= 15)	NSvechiL1 = 1;
			if (NSvechiL2 >= 15)	NSvechiL2 = 1;
			if (NSvechiL3 >= 15)	NSvechiL3 = 1;
			
			if (NSvechiR1 >= 15)	NSvechiR1 = 1;
			if (NSvechiR2 >= 15)	NSvechiR2 = 1;
			if (NSvechiR3 >= 15)	NSvechiR3 = 1;
			
			
			c.drawBitmap(BMHelp, aHelp, bHelp, null);
			c.drawBitmap(BMMyAdv, aMyAdv, bMyAdv, null);

			if (ModeMenu == 1) { // Menu

				//
				//  About & Options buttons
				//
				BMIn = DrawButton (BMIn, aBtnAb, bBtnAb, cBtnAb, dBtnAb,
									getString(getResources()
									.getIdentifier("L_About_" + W_L, "string", getPackageName())),
										"", "", "violet", 0, true);
				BMIn = DrawButton (BMIn, aBtnOp, bBtnOp, cBtnOp, dBtnOp,
                        getString(getResources().getIdentifier("L_Options_" + W_L,
                                "string", getPackageName())),
                                "", "", "violet", 0, true);
				//
				// Chempioni
				//

				BMIn = DrawButton(BMIn, aBtnCh1, bBtnCh1, cBtnCh1, dBtnCh1, Cham[1][1], Cham[1][2], "", "red", 1, true);
				// The medal spans 15*KK to 41*KK from the button's left edge, 4 px below its top
				// and 2 px above its bottom. With KK = 1, on the first row that is 26 by 23 px.
				c.drawBitmap(BMMedal1, null,
						new Rect(aBtnCh1+(int)(15*KK), bBtnCh1+4, aBtnCh1+(int)(41*KK), dBtnCh1-2), paint);

				BMIn = DrawButton(BMIn, aBtnCh2, bBtnCh2, cBtnCh2, dBtnCh2, Cham[2][1], Cham[2][2], "", "red", 1, true);
				c.drawBitmap(BMMedal2, null,
						new Rect(aBtnCh2+(int)(15*KK), bBtnCh2+4, aBtnCh2+(int)(41*KK), dBtnCh2-2), paint);

				BMIn = DrawButton(BMIn, aBtnCh3, bBtnCh3, cBtnCh3, dBtnCh3, Cham[3][1], Cham[3][2], "", "red", 1, true);
				c.drawBitmap(BMMedal3, null,
						new Rect(aBtnCh3+(int)(15*KK), bBtnCh3+4, aBtnCh3+(int)(41*KK), dBtnCh3-2), paint);

				//
				// Elita
				//
				
				c.drawBitmap(BMSolInd, null, new Rect(aElite, bElite, cElite, dElite), paint);
				
				//
				// ScoreBoards
				//

				String SM1 = getString(getResources().getIdentifier("L_PlayerM_" + W_L,
                        "string", getPackageName()));
				String SM2 = getString(getResources().getIdentifier("L_KonM_" + W_L,
                        "string", getPackageName()));
				String SM3 = getString(getResources().getIdentifier("L_ScoreM_" + W_L,
						"string", getPackageName()));
				String SM4 = getString(getResources().getIdentifier("L_Exit_" + W_L,
						"string", getPackageName()));

				BMIn = DrawButton(BMIn, aBtnPl0, bBtnPl0, cBtnPl0, dBtnPl0, SM1, SM2, SM3, "yellow", 2, true);

				// Columns are passed in the order 1, 3, 2 so each row lines up with the header
				// above: player, Kon, score.
				BMIn = DrawButton(BMIn, aBtnPl1, bBtnPl1, cBtnPl1, dBtnPl1, Players[1][1], Players[1][3], Players[1][2], "navy", 2, true);
				BMIn = DrawButton(BMIn, aBtnPl2, bBtnPl2, cBtnPl2, dBtnPl2, Players[2][1], Players[2][3], Players[2][2], "navy", 2, true);
				
				// When GAMES.AcOpen is 3, the third row shows the open account's current game;
				// otherwise it shows the stored third player. Both use the same rectangle.
				if (GAMES.AcOpen != 3)
					BMIn = DrawButton(BMIn, aBtnPl3, bBtnPl3, cBtnPl3, dBtnPl3, Players[3][1], Players[3][3], Players[3][2], "navy", 2, true);

				if (GAMES.AcOpen == 3)
					BMIn = DrawButton(BMIn, aBtnPl3, bBtnPl3, cBtnPl3, dBtnPl3, GAMES.AcUser.Nick, "" + SOLIT0.AcGame.KonL, "" + SOLIT0.AcGame.Score, "red", 2, true);

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit, SM4, "", "", "violet", 0, true);
				
				//
				//  Earth Icon
				//
				
				c.drawBitmap(BMWTEarth, null, new Rect(aEarth, bEarth, cEarth, dEarth), paint);
				c.drawBitmap(BMStat, aStat, bStat, null);
				c.drawBitmap(BMKeyL, aKeyL, bKeyL, null);

				//
				//  Show Acc Icon in Menu
				//

				BMIn = ShowAcc(BMIn, GAMES.AcOpen);
			} // ModeMenu ==Menu

			//
			//  About
			//

			if (ModeMenu == 2) {

				// Any N_Link other than 2 shows the first link.
				String LinkA = L_Link12;
				if (N_Link == 2) LinkA = L_Link22;
				
				String VG = Version_G;
				if (GAMES.Demo)	VG += " Demo";
				
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				c.drawBitmap(BMCaption, null, new Rect(aAbCap, bAbCap, cAbCap, dAbCap), paint);
				
				BMIn = GAMES.MyWrite(BMIn, VG, (int)(26f * KK), Color.RED, aSvitok, cSvitok, bAbVer, (byte) 4);
				BMIn = GAMES.MyWrite(BMIn, L_Date[W_L], (int)(26f * KK), Color.BLUE, aSvitok, cSvitok, bAbDate, (byte) 4);
				BMIn = GAMES.MyWrite(BMIn, L_Me[W_L], (int)(26f * KK), Color.RED, aSvitok, cSvitok, bAbMe, (byte) 4);
				BMIn = GAMES.MyWriteUL(BMIn, LinkA, (int)(11f * KK), Color.BLUE, aSvitok, cSvitok, bAbLink1, (byte) 4);
				
				c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint);
				c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint);
				
				BMIn = DrawButton(BMIn, aBtnTh, bBtnTh, cBtnTh, dBtnTh,
						GetStr("L_Thank_", W_L), "", "", "violet", 0, true);

                    // Memory class of the device
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // getMemoryClass gives the per-app heap limit in megabytes. It is written
                    // centred between 0 and Wi.
                    int memoryClass = am.getMemoryClass();
                BMIn = GAMES.MyWrite(BMIn, memoryClass + " Mb", P(12), Color.RED, 0,
                        Wi, P(350), (byte) 4);

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);
			} // ModeMenu ==About
			
			//
			//  Options
			//
			
			if (ModeMenu == 3) { // Options
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				// Options have five pages, NOpt 1 to 5. Page 1 draws only the right arrow and page
				// 5 only the left one, which marks the ends of the paging.
				BMIn = MyWrite(BMIn, NOpt + "/5", (int)(16f * KK), Color.RED, aSvitok, cSvitok, bOpNiz, (byte) 1);
				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);

                BMIn = MyWrite(BMIn, getString(getResources()
                        .getIdentifier("L_Options_" + W_L, "string", getPackageName())),
                        (int)(24f * KK), Color.RED, aSvitok, cSvitok, bOpCap, (byte) 1);
				if (NOpt == 1) {
					//
					//  General: language, speed, sound
					//
					
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_General_" + W_L,
                                    "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					
					// A flag is drawn only for W_L 0 or 1.
					if (W_L == 0) c.drawBitmap(BMOptFlagEng, null, 
							new Rect(aOpItm11, bOpItm11, cOpItm11, dOpItm11), paint);
					if (W_L == 1) c.drawBitmap(BMOptFlagRus, null,
							new Rect(aOpItm11, bOpItm11, cOpItm11, dOpItm11), paint);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm12, bOpItm12, cOpItm12, dOpItm12), paint);
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Lang_" + W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm13, 0, bOpItm13, (byte) 2);
					
					if (W_L == 0) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Eng_" + W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm14, 0, bOpItm14, (byte) 2);
					}
					
					if (W_L == 1) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Rus_" + W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm14, 0, bOpItm14, (byte) 2);
					}

					//
					c.drawBitmap(BMOptSpeed, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Speed0_" + W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					BMIn = MyWrite(BMIn, O_Speed + "", (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);

					//
					c.drawBitmap(BMOptSound, null,
							new Rect(aOpItm31, bOpItm31, cOpItm31, dOpItm31), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Sound_" + W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm33, 0, bOpItm33, (byte) 2);
					
					// Exactly one of the two branches runs, so the text and the yes/no mark always
					// match O_SoundW.
					if (O_SoundW) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Enabled_" + W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm34, 0, bOpItm34, (byte) 2);
						c.drawBitmap(BMOptY, null,
								new Rect(aOpItm32, bOpItm32, cOpItm32, dOpItm32), paint);
					}
					
					if (!O_SoundW) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Disabled_" + W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm34, 0, bOpItm34, (byte) 2);
						c.drawBitmap(BMOptN, null,
								new Rect(aOpItm32, bOpItm32, cOpItm32, dOpItm32), paint);
					}

					//
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);
				} // NOpt 1
				
				if (NOpt == 2) {
				
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_Cards_" + W_L,
									"string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					// Four sample cards are drawn as a preview on the cards page.
					BMIn = SOLIT.Card_W(BMIn, "Вч", aOpCard1, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Дб", aOpCard2, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Кк", aOpCard3, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Тп", aOpCard4, bOpCards);
					
					BMIn = DrawButton (BMIn, aOpBtn, bOpBtn, cOpBtn, dOpBtn, "", "", "", "violet", 0, true);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpBtnN, bOpBtnN, cOpBtnN, dOpBtnN), paint);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 2

				
				if (NOpt == 3) { // Kolody
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Decks_" + W_L,
											"string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					BMIn = SOLIT.Card_B(BMIn, aOpDeck, bOpCards);

					BMIn = DrawButton (BMIn, aOpBtn, bOpBtn, cOpBtn, dOpBtn, "", "", "", "violet", 0, true);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpBtnN, bOpBtnN, cOpBtnN, dOpBtnN), paint);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 3

				if (NOpt == 4) { // Game Options
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_GameO_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);

					BitmapFactory.Options ops = new BitmapFactory.Options();
					ops.inScaled = false;
					
					c.drawBitmap(BMOptGame, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, GetStr("L_Sol_", W_L), (int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					// Only SolInd values 71, 12, 17, 18 and 19 have a name. The resource name pads
					// the number to three digits, so 12 reads "L_Game012_". Any other value leaves
					// the field empty.
					if (SolInd == 71) BMIn = MyWrite(BMIn, GetStr("L_Game071_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 12) BMIn = MyWrite(BMIn, GetStr("L_Game012_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 17) BMIn = MyWrite(BMIn, GetStr("L_Game017_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 18) BMIn = MyWrite(BMIn, GetStr("L_Game018_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 19) BMIn = MyWrite(BMIn, GetStr("L_Game019_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 4
				
				if (NOpt == 5) { // Wallpaper
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BG2_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);

					c.drawBitmap(BMOptBG, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGColor_" + W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					// O_BG runs from 1 to 7, with one name each. Any other value prints nothing.
					if (O_BG == 1) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGRed_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 2) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGGreen_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 3) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGOrang_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 4) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGYellow_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 5) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGBlue1_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 6) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGBlue2_" + W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 7) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGFiolet_" + W_L,
											"string",
											getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);

				} // 5
				
			} // ModeMenu ==Options

			//
			//  Medals
			//
			
			if (ModeMenu == 4) {
				c.drawBitmap(BMSvitok, null,
						new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				
				c.drawBitmap(BMMedalBg, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				
				// Places 1 to 3 add their own medal backing over the common one. Place 0 gets the
				// cross (BMOptN) further down instead.
				if (NewMesto == 1) c.drawBitmap(BMMedalBg1, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				if (NewMesto == 2) c.drawBitmap(BMMedalBg2, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				if (NewMesto == 3) c.drawBitmap(BMMedalBg3, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				
				if (NewMesto == 1) {
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Congr_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouBest_" + W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Resul_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
				}
				
				// Every place from 2 up gets the "good" text, but only places 2 and 3 have a medal
				// backing.
				if (NewMesto >= 2) {					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Congr_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouGood_" + W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_Resul_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
				}
				
				if (NewMesto == 0) {					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Sorry_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouBad_" + W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Resul_" + W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
					c.drawBitmap(BMOptN, null,
							new Rect(aKrest, bKrest, cKrest, dKrest), paint);
				}

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);
				
			} // ModeMenu == Medals


			if (ModeMenu == 5) { // WTResult
				
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				
				if (GAMES.WTAccount) {
					// Decoded on every draw of this screen and recycled right after use, so its
					// memory is freed each time. BM must not be drawn after recycle().
					BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
					c.drawBitmap(BM, null, new Rect(cSvitok - P(30) - P(50),
							bSvitok + P(40),cSvitok - P(30),
							bSvitok + P(40) + P(50)), paint);
					BM.recycle();
				}
				
				BMIn = MyWrite(BMIn, NewName, P(20), Color.RED, aSvitok, cSvitok, bSvitok + P(50), (byte) 1);
				BMIn = MyWrite(BMIn, NewCountry, P(20), Color.BLUE, aSvitok, cSvitok, bSvitok + P(80), (byte) 1);
				BMIn = MyWrite(BMIn, NewCity, P(20), Color.RED, aSvitok, cSvitok, bSvitok + P(110), (byte) 1);
				// Only "M" and "W" draw an icon; any other value leaves the spot empty. The icon
				// is centred on Wi/2, P(15) to each side.
				if (NewSex.equals("M"))
					c.drawBitmap(BMWTMan, null,
							new Rect(Wi/2-P(15), bSvitok + P(132),
									Wi/2+P(15), bSvitok + P(132) + P(30)), paint);
				if (NewSex.equals("W"))
					c.drawBitmap(BMWTWoman, null,
							new Rect(Wi/2-P(15), bSvitok + P(132),
									Wi/2+P(15), bSvitok + P(132) + P(30)), paint);
				BMIn = MyWrite(BMIn, "$: " + Res, P(20), Color.BLUE, aSvitok, cSvitok, bSvitok + P(170), (byte) 1);

				// State 2 is reached only on the pass after the state 1 block below has drawn the
				// clock, so the send runs with the waiting icon already on screen. Keep this check
				// above the state 1 check. If the order were swapped, both would run in one pass
				// and the clock would never show before the send.
				if (GAMES.WTState == 2) {

					// With an account the Ac variant is used. Either way, the answer becomes the
					// displayed place.
					if (!GAMES.WTAccount) GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, NewCountry, NewCity, NewSex, Res, "#", "#");
					if (GAMES.WTAccount) GAMES.WTPlaceX = GAMES.ServerWriteResAc(NewName, NewCountry, NewCity, NewSex, Res, "#", "#");

					// A failed send replaces the place with the NOCONNECT0 text. That text is
					// printed as the place and also enables the Send button again.
					if (!GAMES.WTGood) GAMES.WTPlaceX = NOCONNECT0;
					// Back to idle after one attempt, so a redraw does not send again. The Send
					// button below is the way to retry.
					GAMES.WTState = 0;
				}

				if (GAMES.WTState == 1) {
					c.drawBitmap(BMClock, null,
							new Rect(Wi/2 - P(15), bSvitok + P(200),
									Wi/2 + P(15), bSvitok + P(200) + P(30)), paint);
					GAMES.WTState = 2;
				}

				String S1;
				// "-1" means no place has been received yet. Any other value, including
				// NOCONNECT0, is printed as the place once no send is pending.
				boolean	Conn = GAMES.WTPlaceX.equals("-1") ? false : true;
				if (Conn & (GAMES.WTState != 2)) {

					S1 = getString(getResources()
							.getIdentifier("L_Place_" + W_L, "string", getPackageName()));
					BMIn = MyWrite(BMIn, S1, P(20), Color.RED, aSvitok, cSvitok,
							bSvitok + P(200), (byte) 1);
					BMIn = MyWrite(BMIn, GAMES.WTPlaceX, P(20), Color.BLUE, aSvitok, cSvitok,
							bSvitok + P(230), (byte) 1);

					int Place = 0;
					// Only a successful reply is parsed. After a failure, or on later redraws,
					// Place stays 0 and no bonus is paid. Conn is reused below: first it means not
					// demo, then it holds the result of the save.
					if (GAMES.WTGood) Place = Integer.parseInt(GAMES.WTPlaceX);
					Conn = !GAMES.Demo;
					// A bonus is paid only for places 1 to 10, with an account, outside the demo.
					// Example: place 1 pays SOLIT0.Bonus1, place 7 pays SOLIT0.Bonus2, and place
					// 12 pays nothing.
					if (Conn & (Place <= 10) & GAMES.WTAccount & (Place >= 1)) {

						int	GameOverDiDs = 0;
						if (Place == 1) GameOverDiDs = SOLIT0.Bonus1;
						if ((Place <= 10) & (Place >= 2)) GameOverDiDs = SOLIT0.Bonus2;

						GAMES.UsersSaveDiDs(GameOverDiDs);
						Conn = GAMES.WTGood;
						// The toast is built here but shown only when the save reported success.
						Toast toast = Toast.makeText(MainActivity.this.getApplicationContext(),
								GetStr("L_AcDiDsWin_", W_L) + " "
										+ GameOverDiDs + " DiDs!!!",
								Toast.LENGTH_LONG);
						if (Conn) {
							toast.show();

							GAMES.UsersReadDiDs();
							// The account's R04 is replaced from the server reply only when the
							// read succeeded.
							if (GAMES.WTGood) GAMES.AcUser.R04 = Integer.parseInt(GAMES.ResultPOST); // Копирую себе новые

						}

					}
					if ((Place <= 10) & (Place >= 1))
						Zv_Sound(S_FiGood);
					if (Place >= 11)
						Zv_Sound(S_FiBads);
					// Cleared after the first display, so on later redraws Place stays 0. The
					// bonus, toast and sound then run only once per result.
					GAMES.WTGood = false;

				//
				}
				//////////////////////////

				S1 = getString(getResources()
						.getIdentifier("L_Send_" + W_L, "string", getPackageName()));
				// Send is enabled while no place exists ("-1") or after a failed send, and never
				// while a send is pending (state 2).
				Conn = GAMES.WTPlaceX.equals("-1") ? true : false;
				BMIn = DrawButton(BMIn, aBtnSend, bBtnSend, cBtnSend, dBtnSend, S1, "", "", "red", 0,
						((GAMES.WTPlaceX.equals(NOCONNECT0)) | Conn) & (GAMES.WTState != 2));

				S1 = getString(getResources()
						.getIdentifier("L_Passport_" + W_L, "string", getPackageName()));
				// The passport button is enabled only when no account is open.
				BMIn = DrawButton(BMIn, aBtnPasp, bBtnPasp, cBtnPasp, dBtnPasp, S1, "", "", "red", 0, !GAMES.WTAccount);
				S1 = getString(getResources()
						.getIdentifier("L_WTClose_" + W_L, "string", getPackageName()));
				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit, S1, "", "", "red", 0, true);
			}

			return BMIn;
		}


        public Bitmap DrawAdvR(Bitmap BMIn) {
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //
            c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi), paint);
            // Resource keys take W_L as a suffix, so W_L 0 reads "L_AdvR_0". Only the title size
            // scales with KK. The pictures and buttons use fixed pixels.
            BMIn=MyWrite3D(BMIn,getString(getResources().getIdentifier("L_AdvR_" + W_L, "string", getPackageName())),(int)(30*KK),Color.YELLOW,0,Wi,P(20),(byte)1);


          c.drawBitmap(BMAdv1, null, new Rect(aAdv1Pic,bAdv1Pic,cAdv1Pic,dAdv1Pic), paint);
            BMIn=DrawButton(BMIn,aAdv1But,bAdv1But,cAdv1But,dAdv1But,getString(getResources().getIdentifier("L_Adv1_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv2, null, new Rect(aAdv2Pic,bAdv2Pic,cAdv2Pic,dAdv2Pic), paint);
            BMIn=DrawButton(BMIn,aAdv2But,bAdv2But,cAdv2But,dAdv2But,getString(getResources().getIdentifier("L_Adv2_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv3, null, new Rect(aAdv3Pic,bAdv3Pic,cAdv3Pic,dAdv3Pic), paint);
            BMIn=DrawButton(BMIn,aAdv3But,bAdv3But,cAdv3But,dAdv3But,getString(getResources().getIdentifier("L_Adv3_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv4, null, new Rect(aAdv4Pic,bAdv4Pic,cAdv4Pic,dAdv4Pic), paint);
            BMIn=DrawButton(BMIn,aAdv4But,bAdv4But,cAdv4But,dAdv4But,getString(getResources().getIdentifier("L_Adv4_" + W_L, "string", getPackageName())),"","","violet",0,true);

            BMIn=DrawButton(BMIn,aBtnExit,bBtnExit,cBtnExit,dBtnExit,"Ok","","","violet",0,true);

            return BMIn;
        }

        // ===========================    MyStringA   =============================
//        Если строка не влезает в переданные границы, то перенесет куски с переносом строки
        public Bitmap MyStringA(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, int H) {
            int i, k, l;
            int j;
            Rect bounds;
            bounds = new Rect(0, 0, 0, 0);
            String[] SS = new String[51];
            String S1, S2;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);
            // Only slots 1 to 20 are preset. Every slot from 1 to j is assigned before drawing.
            for (i = 1; i <= 20; i++) SS[i] = "";
            // S must not be empty, because the last character is read with substring(length-1). A
            // trailing space is appended so that the last word also ends at a space and gets
            // measured.
            if (!S.substring(S.length() - 1, S.length()).equals(" ")) S += " ";
            j = 1;
            k = 0;
            l = 1;
            // k is the start of the current line and l is the index of the previous space. At each
            // space the text from k through this word, with its trailing space, is measured. If it
            // is wider than x2-x1, the line ends at the previous space and the next line starts
            // after it. Example: with "ab cd ef ", where "ab cd " fits and "ab cd ef " does not,
            // SS[1]="ab cd" and SS[2]="ef ".
            for (i = 1; i <= S.length(); i++) {
                if (S.substring(i - 1, i).equals(" ")) {
                    S1 = S.substring(k, i);
                    S2 = S.substring(k, l);
                    paint.getTextBounds(S1, 0, S1.length(), bounds);
                    if (bounds.width() > x2 - x1) {
                        SS[j] = S2;
                        j++;
                        k = l + 1;
                    }
                    l = i - 1;
                }
            }
            // Whatever follows the last break becomes the final line. SS holds at most 50 lines,
            // since index 51 is out of range.
            SS[j] = S.substring(k, S.length());

            // Все строки, кроме последней, растягиваются по ширине; последняя пишется от левого края
            for (i = 1; i <= j - 1; i++) BMIn = MyString(BMIn, SS[i], Size, MyColor, x1, x2, y + (i - 1) * H, false);
            // Line i is drawn at y+(i-1)*H, so a caller must place the next block at least lines*H
            // lower.
            for (i = j; i <= j; i++) BMIn = MyString(BMIn, SS[i], Size, MyColor, x1, x2, y + (i - 1) * H, true);
            return BMIn;
        }
   //------------------------------------------------------------   MyStringA
     // ===========================    MyString   =============================
//Разбирает строку на пробелы и пытается
//        равномерно расположить слова на строке

        public Bitmap MyString(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, boolean L) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);

            Rect bounds = new Rect(0, 0, 0, 0);
            int i, k, l, LLL, Space;
            String[] SS = new String[51];
            int[] LL = new int[51];
            Canvas c = new Canvas(BMIn);

            if (!S.substring(S.length() - 1, S.length()).equals(" "))
            S += " ";
            paint.getTextBounds(S, 0, S.length(), bounds);
            if (!L) {
                k = 1;
                l = 0;
                // Each word keeps its trailing space, so the measured widths include it.
                for (i = 1; i <= S.length(); i++) {
                    if (S.substring(i - 1, i).equals(" ")) {
                        SS[k] = S.substring(l, i);
                        k++;
                        l = i;
                    }

                }
                k--;
                LLL = 0;
                for (i = 1; i <= k; i++) {
                    paint.getTextBounds(SS[i], 0, SS[i].length(), bounds);
                    LL[i] = bounds.width();
                    LLL += LL[i];
                }

                // When L is false the line needs at least two words, because k-1 is the divisor.
                // Integer division drops the remainder. Example: x2-x1=300 and word widths 80, 60,
                // 100 give LLL=240 and Space=30.
                Space = (x2 - x1 - LLL) / (k - 1);

                l = 0;
                for (i = 1; i <= k - 1; i++) {
                    c.drawText(SS[i], x1 + l, y, paint);
                    l += LL[i] + Space;
                }
                // The last word is right-aligned at x2, so a justified line always ends on the
                // right edge and the dropped remainder lands in the last gap. In the example above
                // it starts at x2-100.
                paint.getTextBounds(SS[k], 0, SS[k].length(), bounds);
                c.drawText(SS[k], x2 - bounds.width(), y, paint);
            }

            // Пишем нужную строку
            if (L){c.drawText(S, x1, y, paint);}
            return BMIn;
        }
//------------------------------------------------------------   MyString
 public byte GetMaxPage() {
            int Max = 6;
            switch (SolInd) {
                case 12:
                case 71:
                case 18:
                    break;
                case 17:
                     Max = 7;
                break;
                case 19:
                     Max = 5;
                    break;
                // Any other SolInd keeps 6 pages but also resets NPageR to the first page.
                default:
                    NPageR=1;
                break;
            }
            return (byte) Max;
        }



// ===========================    DrawRules   =============================
        public Bitmap DrawRules_Klondike(Bitmap BMIn) {
            // Suffix of every rules string key. A key is "Rules0" + page + two-digit item + S, so
            // page 3 item 2 reads "Rules0302_071". The single "0" before the page number suits
            // pages 1 to 9 only. getString throws if a key is missing, because getIdentifier then
            // returns 0.
            String S="_071";
            int FColor;
            Canvas c = new Canvas(BMIn);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // Up to 1280x800 the background is drawn at its own size from the corner. Larger
            // screens stretch it to Wi x Hi.
            if (Wi <= 1280 & Hi <= 800)
                c.drawBitmap(BMBGRules, 0, 0, paint);
            else
                c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
            Bitmap BMOut=DrawLogo(BMIn, P(5), P(5), P(5) + P(50), P(5) + P(50), SolInd, true);
            c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose, bRulesClose,cRulesClose,dRulesClose), paint);
            c.drawLine(0, P(60), Wi, P(60), paint);
            c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);
            // Page counter, e.g. "3/6". It reads MaxPageR, not GetMaxPage().
            BMOut = MyWrite3D(BMOut, NPageR + "/" + MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
            FColor = Color.argb(255, 60, 30, 0);

            // Nested calls run innermost first: the title, then the paragraphs from top to bottom.
            // Page 1 gets only a forward arrow, page 6 only a back arrow, and pages 2 to 5 get
            // both.
            if (NPageR == 1){

             // Item 01 starts at P(100) and item 02 at P(130), one P(30) line lower, so item 01
             // must fit on one line or the blocks overlap.
             BMOut = MyStringA(MyStringA(MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 2){
                BMOut = MyStringA(MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 3) {
                // Starting item 02 at P(190) leaves three P(30) lines for item 01.
                BMOut = MyStringA(MyStringA(MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(190), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 4) {
                // Starting item 02 at P(220) leaves four lines for item 01.
                BMOut = MyStringA(MyStringA(MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(220), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);

            }
            if (NPageR == 5) {

            // Item 02 goes through MyWrite, not MyStringA, so it is written without wrapping
            // between items 01 and 03.
            BMOut = MyStringA(MyWrite(MyStringA(MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                    getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), (byte) 4),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "03" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(160), P(30));
            c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
            c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);

        }
            if (NPageR == 6) {
                BMOut = MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
                // Icons are P(40) squares at P(10), spaced P(60) apart. Each text block starts at
                // P(60), beside its icon, and has room for two P(30) lines before the next one.
                c.drawBitmap(BMPopupClose, null, new Rect(P(10), P(72), P(10) + P(40), P(72) + P(40)), paint);
                c.drawBitmap(BMPopupMenu, null, new Rect(P(10), P(132), P(10) + P(40), P(132) + P(40)), paint);
                c.drawBitmap(BMPopupOver, null, new Rect(P(10), P(192), P(10) + P(40), P(192) + P(40)), paint);
                c.drawBitmap(BMPopupRules, null, new Rect(P(10), P(252), P(10) + P(40), P(252) + P(40)), paint);
                c.drawBitmap(BMPopupInfo, null, new Rect(P(10), P(312), P(10) + P(40), P(312) + P(40)), paint);

                BMOut = MyStringA(MyStringA(MyStringA(MyStringA(MyStringA(BMOut, getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "03" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "04" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "05" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);

            }
        return BMOut;
        }

		
		/**
		 * Renders one page of the "_018" rules set, chosen by NPageR. Text helpers take and return
		 * a bitmap, so their result must be chained through BMOut.
		 */
		public Bitmap DrawRules_Book(Bitmap BMIn){
			// The suffix selects which rules strings are used. For example, "Rules0100"+S looks up
			// Rules0100_018. If a name is absent, getIdentifier gives 0 and getString throws
			// Resources.NotFoundException.
			String S="_018";
			Canvas c=new Canvas(BMIn);
			Paint paint=new Paint();
		    paint.setAntiAlias(true);
		    paint.setDither(true);
		    paint.setFilterBitmap(true);
			// Up to 1280x800 the background is drawn unscaled at the origin. Larger views stretch
			// it to Wi x Hi. The non-short-circuit & still requires both bounds.
			if((Wi<=1280)&(Hi<=800)){
				c.drawBitmap(BMBGRules, 0 , 0, paint);
			}else{
				c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
			}
			Bitmap BMOut;
			// From here c keeps drawing onto BMIn, while the text helpers work on whatever bitmap
			// DrawLogo returned.
			BMOut=DrawLogo(BMIn,P(5),P(5),P(5)+P(50),P(5)+P(50),SolInd, true);
			c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint);		
			// Hairlines in the default black paint split off a header band (0..P(60)) and a footer
			// band (Hi-P(60)..Hi).
			c.drawLine(0, P(60), Wi, P(60), paint);
			c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);

			// The page counter is centred across 0..Wi in the footer, e.g. "2/6".
			BMOut=MyWrite3D(BMOut, NPageR+"/"+MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
			int FColor=Color.argb(255, 60, 30, 0);
			
			// The first page shows only the right arrow and the last page only the left arrow, so
			// paging cannot leave 1..6.
			if (NPageR==1){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0100"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0101"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0102"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),P(30));				
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==2){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0200"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0201"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==3){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0300"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Page 3 uses a smaller font (P(17)) and line step (P(27)) so its two blocks fit
				// above the footer. The second block starts at P(210).
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0301"+S, "string", getPackageName())), P(17), FColor, P(10),Wi-P(10),P(100),P(27));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0302"+S, "string", getPackageName())), P(17), FColor, P(10),Wi-P(10),P(210),P(27));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==4){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0400"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0401"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0402"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(220),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==5){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0500"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0501"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				// Lines alternate between MyStringA and MyWrite at P(30) steps from P(100) to
				// P(220).
				BMOut=MyWrite(BMOut, getString(getResources().getIdentifier("Rules0502"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),(byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0503"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(160),P(30));
				BMOut=MyWrite(BMOut, getString(getResources().getIdentifier("Rules0504"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(190), (byte)4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0505"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(220),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);									
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==6){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0600"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Icon column: 40-unit squares at x P(10), tops 72, 132, 192, 252, 312, spaced 60
				// apart.
				c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopupMenu, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupOver, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				c.drawBitmap(BMPopupInfo, null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint);
				// Each caption starts at x P(60), right of the icons. Its baseline is 28 below its
				// icon's top, e.g. icon at 72 and text at 100.
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0601"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0602"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0603"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0604"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0605"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(340),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
			}

			// Drawing done through c lands on BMIn, not on BMOut.
			return(BMOut);
		}		
		
		/**
		 * Same frame and paging as DrawRules_Book, but for the "_012" rules set with its own page
		 * layouts.
		 */
		public Bitmap DrawRules_PG(Bitmap BMIn){
			String S="_012";
			Canvas c=new Canvas(BMIn);
			Paint paint=new Paint();
		    paint.setAntiAlias(true);
		    paint.setDither(true);
		    paint.setFilterBitmap(true);
			if((Wi<=1280)&(Hi<=800)){
				c.drawBitmap(BMBGRules, 0 , 0, paint);
			}else{
				c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
			}
			Bitmap BMOut;
			BMOut=DrawLogo(BMIn,P(5),P(5),P(5)+P(50),P(5)+P(50),SolInd, true);
			c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint);		
			c.drawLine(0, P(60), Wi, P(60), paint);
			c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);

			BMOut=MyWrite3D(BMOut, NPageR+"/"+MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
			int FColor=Color.argb(255, 60, 30, 0);
			
			if (NPageR==1){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0100"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0101"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0102"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),P(30));				
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==2){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0200"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0201"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==3){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0300"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Page 3 here uses font P(15) for four blocks at 100, 220, 310 and 340.
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0301"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0302"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0303"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(310),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0304"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(340),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==4){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0400"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0401"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==5){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0500"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Four icons at tops 72, 132, 192 and 252, each matched by a caption 28 lower at x
				// P(60).
				c.drawBitmap(BMPopup12, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopup22, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupPlay, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0501"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0502"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0503"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0504"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==6){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0600"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Last page: its icons and captions follow the same 60-unit rhythm. There is no
				// right arrow.
				c.drawBitmap(BMPopupMenu, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupInfo, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupOver, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0601"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0602"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0603"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0604"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
			}

			return(BMOut);
		}

  
  /**
   * Draws the rules page chosen by NPageR onto BMIn and returns the bitmap from the last text
   * helper call.
   */
  public Bitmap DrawRules_Tulip(Bitmap BMIn) {
    String S="_019"; //Окончание имён строк для этого пасьянса
    
    Canvas c=new Canvas(BMIn);
    Paint paint;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    // A background no larger than 1280 by 800 is drawn at native size from the top-left corner;
    // anything larger is stretched to Wi by Hi. The single & evaluates both tests and gives the
    // same result as &&.
    if(Wi<=1280&Hi<=800) c.drawBitmap(BMBGRules, 0, 0, paint);
    else                 c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);

    Bitmap vrBitmap=null;
    
    // Text helpers are chained: each takes the previous vrBitmap and its result replaces it. The
    // buttons and lines go straight onto BMIn through c instead.
    vrBitmap=DrawLogo(BMIn, P(5), P(5), P(5)+P(50), P(5)+P(50), SolInd, true);
    
    c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint); //X
    
    // With the default Paint these lines are black hairlines. They mark off the header band above
    // P(60) and the footer band below Hi-P(60).
    c.drawLine(0,P(60),Wi,P(60),paint);
    c.drawLine(0,Hi-P(60),Wi,Hi-P(60),paint);
    // The counter prints NPageR and MaxPageR as they stand; neither is changed or clamped here. A
    // page value with no matching branch gets only the background, logo, Close button, lines and
    // counter.
    vrBitmap=MyWrite3D(vrBitmap, (NPageR)+"/"+(MaxPageR), P(25), Color.argb(255, 64,32,0), 0, Wi, Hi-P(20), (byte)4);
    
    //+++++++ Page 1-n +++++++++++
    int FColor=Color.argb(255, 60,30,0);
    if(NPageR==1){
     // Resource names are "Rules" plus a two-digit page, a two-digit line and the suffix S, so
     // this looks up Rules0100_019. Line 00 is always the page title. An unknown name gives
     // identifier 0, and getString then throws Resources.NotFoundException.
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0100"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0101"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0102"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
     // The first page shows only the right arrow, middle pages show both arrows, and the last page
     // shows only the left arrow.
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==2){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0200"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0201"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==3){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0300"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0301"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(100), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0302"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(150), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0303"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(250), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0304"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(350), P(25));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==4){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0400"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0401"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==5){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0500"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     // Last page: a column of 40-unit icons at x P(10), stepped 60 apart from P(72). Each text
     // block starts at x P(60) on y 100, 160, 220, 280, 340, so icon k at 72+60k pairs with the
     // text at 100+60k. Moving an icon means moving its text row too.
     c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint); //X
     c.drawBitmap(BMPopupMenu,  null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint); //Menu
     c.drawBitmap(BMPopupOver,  null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
     c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
     c.drawBitmap(BMPopupInfo,  null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint); //Info
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0501"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0502"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0503"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0504"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0505"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
     // Only the left arrow, since this is the last page of this method.
     c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);}

    //======= Конец тела правил =======================
    return vrBitmap;}  
  public Bitmap DrawRules_UD(Bitmap BMIn) {
    // Same layout as DrawRules_Tulip, but with seven page branches and string names ending in
    // _017.
    String S="_017"; //Окончание имён строк для этого пасьянса
    
    Canvas c=new Canvas(BMIn);
    Paint paint;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    if(Wi<=1280&Hi<=800) c.drawBitmap(BMBGRules, 0, 0, paint);
    else                 c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
    
    Bitmap vrBitmap=null;
    
    vrBitmap=DrawLogo(BMIn, P(5), P(5), P(5)+P(50), P(5)+P(50), SolInd, true);
        
    c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint); //X
    
    c.drawLine(0,P(60),Wi,P(60),paint);
    c.drawLine(0,Hi-P(60),Wi,Hi-P(60),paint);
    vrBitmap=MyWrite3D(vrBitmap, (NPageR)+"/"+(MaxPageR), P(25), Color.argb(255, 64,32,0), 0, Wi, Hi-P(20), (byte)4);
    
    //+++++++ Page 1-n +++++++++++
    int FColor=Color.argb(255, 60,30,0);
    if(NPageR==1){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0100"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0101"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0102"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==2){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0200"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0201"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==3){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0300"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0301"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==4){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0400"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0401"+S, "string", MainActivity.this.getPackageName())), P(18), FColor, P(10), Wi-P(10), P(100), P(28));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0402"+S, "string", MainActivity.this.getPackageName())), P(18), FColor, P(10), Wi-P(10), P(241), P(28));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==5){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0500"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0501"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(100), P(24));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0502"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(220), P(24));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==6){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0600"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0601"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyWrite(vrBitmap, getString(getResources().getIdentifier("Rules0602"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(160), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0603"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(190), P(30));
     vrBitmap=MyWrite(vrBitmap, getString(getResources().getIdentifier("Rules0604"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(250), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0605"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(280), P(30));
     
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==7){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0700"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     // Same icon and text grid as the last page of DrawRules_Tulip.
     c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint); //X
     c.drawBitmap(BMPopupMenu,  null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint); //Menu
     c.drawBitmap(BMPopupOver,  null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
     c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
     c.drawBitmap(BMPopupInfo,  null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint); //Info
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0701"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0702"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0703"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0704"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0705"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
     // Only the left arrow, since this is the last page of this method.
     c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);}
    
    //======= Конец тела правил =======================
    return vrBitmap;}


		public Bitmap DrawKnops_Klondike(Bitmap BMIn) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			// The canvas stays bound to the bitmap passed in, so all bitmap drawing must come
			// before BMIn is reassigned from MyWrite3D.
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			// Drawn after Menu so it lies on top of it in the same rectangle once the game is
			// over.
			if (KLONDIKE.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			// getIdentifier yields 0 when no string with this W_L suffix exists, and getString
			// then throws Resources.NotFoundException.
			String S = getString(ResStr);
			// Each counter is a cyan label then a magenta value on the same line; labels pass
			// their x first with 0 second, values the reverse.
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(200), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Pula, P(25), Color.MAGENTA, 0, P(308), bPopupMenu + P(32),
					(byte) 6);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(330), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Moves, P(25), Color.MAGENTA, 0, P(460),
					bPopupMenu + P(32), (byte) 6);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":";
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(480), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + KLONDIKE.LGelds, P(25), Color.MAGENTA, 0, P(600),
					bPopupMenu + P(32), (byte) 6);

			return BMIn;
		}

	
		public Bitmap DrawKnops_Book(Bitmap BMIn) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (BOOK.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_LPacks_" + W_L, "string", getPackageName());
			String S = getString(ResStr);
			// Book text stacks in one column WCard wide at the deck's x, 25 scaled units apart
			// below KCardsy[3], at offsets 20, 45, 70 and 95.
			BMIn = MyWrite3D(BMIn, S, P(18), Color.CYAN, BOOK.KKoloda0x, BOOK.KKoloda0x + WCard,
					BOOK.KCardsy[3] + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + BOOK.LPackDo(), P(18), Color.MAGENTA, BOOK.KKoloda0x, BOOK.KKoloda0x
					+ WCard, BOOK.KCardsy[3] + P(45), (byte) 4);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":"; // /Очки всего

			BMIn = MyWrite3D(BMIn, S, P(18), Color.CYAN, BOOK.KKoloda0x, BOOK.KKoloda0x + WCard,
					BOOK.KCardsy[3] + P(70), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + BOOK.LGelds, P(18), Color.MAGENTA, BOOK.KKoloda0x, BOOK.KKoloda0x
					+ WCard, BOOK.KCardsy[3] + P(95), (byte) 4);

			return BMIn;
		}
	

		/**
		 * Kak selects the button set: 0, 1 or 2; any other value draws only the light.
		 */
		public Bitmap DrawKnops_PG(Bitmap BMIn, byte Kak) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			// Only ColorSvet 1, 2 or 3 draws a light; any other value leaves that spot untouched.
			if (PG.ColorSvet == 1)
				canvas.drawBitmap(BMSvetoforG, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			if (PG.ColorSvet == 2)
				canvas.drawBitmap(BMSvetoforY, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			if (PG.ColorSvet == 3)
				canvas.drawBitmap(BMSvetoforR, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			// Kak - состояние кнопок

			if (Kak == 0) {
				// In the Close slot only green and yellow draw an image; with red the slot stays
				// empty.
				if (PG.ColorSvet == 1)
					canvas.drawBitmap(BMPopup12, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
				if (PG.ColorSvet == 2)
					canvas.drawBitmap(BMPopup22, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
				canvas.drawBitmap(BMPopupPlay, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			if (Kak == 1) {
				// Close and Menu appear only while GuardSlu is 1.
				if (GuardSlu == 1) {
					canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
					canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
				}
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			if (Kak == 2) {
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupOver, bPopupOver, cPopupOver, dPopupOver), mPaint);
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			return BMIn;
		}

		public Bitmap DrawKnops_Tulip(Bitmap BMIn) {

			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (TULIP.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			int j, i;
			// j runs 1 to 4, one image per tulip rectangle.
			for (j = 1; j <= 4; j++) {
				// Shifted by one so the result indexes BMTulip, which needs 14 entries, indices 0
				// to 13.
				i = TULIP.GoodRyd((byte) j) + 1;

				// For example, GoodRyd returning 13 gives 14, which wraps to image 0; a result of
				// -1 also gives 0.
				if (i == 14)
					i = 0; // wrap around to the first image

				if (j == 1)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip1, TULIP.bTulip1, TULIP.cTulip1, TULIP.dTulip1),
							mPaint);
				if (j == 2)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip2, TULIP.bTulip2, TULIP.cTulip2, TULIP.dTulip2),
							mPaint);
				if (j == 3)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip3, TULIP.bTulip3, TULIP.cTulip3, TULIP.dTulip3),
							mPaint);
				if (j == 4)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip4, TULIP.bTulip4, TULIP.cTulip4, TULIP.dTulip4),
							mPaint);
			}
			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			String S = getString(ResStr);
			// Text sits 8 scaled units above Hi.
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(150), 0, Hi - P(8),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Pula, P(25), Color.MAGENTA, 0, P(300), Hi - P(8),
					(byte) 6);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(500), 0, Hi - P(8),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Moves, P(25), Color.MAGENTA, 0, P(650), Hi - P(8),
					(byte) 6);

			return BMIn;
		}

		public Bitmap DrawKnops_UD(Bitmap BMIn) {

			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (UD.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			String S = getString(ResStr);

			// Two columns WCard wide at KCardsx[3] and KCardsx[6]; rows sit at bPopupMenu plus
			// P(25) and then -50, -20, +20 or +50 scaled units.
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[3], UD.KCardsx[3] + WCard, bPopupMenu
					+ P(25) - P(50), (byte) 4);
			BMIn = MyWrite3D(BMIn, "" + Pula, P(20), Color.MAGENTA, UD.KCardsx[3], UD.KCardsx[3] + WCard,
					bPopupMenu + P(25) - P(20), (byte) 4);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":"; // /Очки всего
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[3], UD.KCardsx[3] + WCard, bPopupMenu
					+ P(25) + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + UD.LGelds, P(20), Color.MAGENTA, UD.KCardsx[3], UD.KCardsx[3] + WCard,
					bPopupMenu + P(25) + P(50), (byte) 4);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[6], UD.KCardsx[6] + WCard, bPopupMenu
					+ P(25) - P(50), (byte) 4);
			BMIn = MyWrite3D(BMIn, "" + Moves, P(20), Color.MAGENTA, UD.KCardsx[6], UD.KCardsx[6] + WCard,
					bPopupMenu + P(25) - P(20), (byte) 4);

			// Колода
			ResStr = getResources().getIdentifier("L_LCards_" + W_L, "string", getPackageName());
			S = getString(ResStr);
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[6], UD.KCardsx[6] + WCard, bPopupMenu
					+ P(25) + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + UD.LCards, P(20), Color.MAGENTA, UD.KCardsx[6], UD.KCardsx[6]
					+ WCard, bPopupMenu + P(25) + P(50), (byte) 4);

			return BMIn;
		}


		/* Дорисовываем Информацию об игре в Свиток */

		/* Klondike */
		public Bitmap DrawInfo_Klondike(Bitmap BMIn)
		{
			String S;
			// The canvas draws straight into BMIn, so BMIn must be mutable or Canvas throws
			// IllegalStateException.
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			// Players[NPlayer][1], Kon[NPlayer] and Sco[NPlayer] are read even when an active game
			// overrides them. The arrays must be non-null and NPlayer a valid index in every case.
			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			// The active game's KonL is shown plus one, so a KonL of 0 is displayed as "1".
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			// The scroll is drawn before any text so that the text lands on top of it.
			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;


			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_ScoreM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(280), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LGelds,
					P(25), Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(280),
					(byte) 6);

			S1 = getString(getResources().getIdentifier("L_Obsh_"
					+ W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(310), (byte) 5);

			// The total is this game's LGelds plus the player's score, so 30 and 100 show 130.
			BM = MyWrite3D(BM, "" + (KLONDIKE.LGelds + LoSco),
					P(25), Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(310),
					(byte) 6);

			// While the game is not finished, fixed "Z" messages fill the two status rows at
			// P(220) and P(250), between the packs and score rows.
			if (KLONDIKE.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);
			}
			// Once the game is finished, Win picks the "Y" or "N" message. Since Win is a boolean,
			// S is always assigned before it is drawn.
			if (KLONDIKE.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);
			}
			// Each step reassigns BM from MyWrite3D, so callers should use the returned bitmap
			// rather than BMIn.
			return BM;
		}

		/* Book */
		public Bitmap DrawInfo_Book(Bitmap BMIn)
		{
			String S;
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;
			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_ScoreM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(280), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LGelds, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(280),
					(byte) 6);

			S1 = getString(getResources().getIdentifier("L_Obsh_"
					+ W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(310), (byte) 5);

			BM = MyWrite3D(BM, "" + (BOOK.LGelds + LoSco), P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(310),
					(byte) 6);

			if (BOOK.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);
			}
			if (BOOK.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);
			}
			return BM;
		}

		/* PG */

		public Bitmap DrawInfo_PG(Bitmap BMIn)
		{
			String S;
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;

			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + PG.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + PG.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			// Unlike Klondike and Book, PG draws its score rows inside each branch. While
			// unfinished it shows "*" instead of numbers.
			if (PG.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);

				S1 = getString(getResources().getIdentifier("L_ScoreM_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(280), (byte) 5);

				BM = MyWrite3D(BM, "*", P(25), Color.RED,
						aSvitok + P(30), cSvitok - P(35),
						bSvitok + P(280), (byte) 6);

				S1 = getString(getResources().getIdentifier("L_Obsh_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(310), (byte) 5);

				BM = MyWrite3D(BM, "*", P(25), Color.RED,
						aSvitok + P(30), cSvitok - P(35),
						bSvitok + P(310), (byte) 6);
			}
			// Only a finished PG game shows real LGelds and the LGelds plus LoSco total.
			if (PG.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);

				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);

				S1 = getString(getResources().getIdentifier("L_ScoreM_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(280), (byte) 5);

				BM = MyWrite3D(BM, "" + PG.LGelds,
						P(25), Color.RED, aSvitok + P(30),
						cSvitok - P(35), bSvitok + P(280),
						(byte) 6);

				S1 = getString(getResources().getIdentifier("L_Obsh_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(310), (byte) 5);

				BM = MyWrite3D(BM, "" + (PG.LGelds + LoSco),
						P(25), Color.RED, aSvitok + P(30),
						cSvitok - P(35), bSvitok + P(310),
						(byte) 6);

			}
			return BM;
		}


		/**
		 * Draws the TULIP info panel over BMIn and returns the resulting bitmap. BMSvitok,
		 * BMPopupClose, Players, Kon and Sco must be set before the call.
		 */
		public Bitmap DrawInfo_Tulip(Bitmap BMIn)
		{
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			String S;
			String LoName;
			String LoKon;
			int LoSco;

	  		S = "";
	  		// Players[NPlayer][1] is read even when an AcGame is on, so NPlayer must index
	  		// Players, Kon and Sco in both modes.
	  		LoName = Players[NPlayer][1];
	  		if (GAMES.AcGameOn) LoName = GAMES.AcUser.Nick;

	  		LoKon = String.valueOf(Kon[NPlayer]);
		  	// KonL is shown one higher, so KonL 0 displays as 1.
		  	if (GAMES.AcGameOn) LoKon = String.valueOf(SOLIT0.AcGame.KonL + 1);

	  		LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn) LoSco = SOLIT0.AcGame.Score;

			// Canvas writes into BMIn, so BMIn must be a mutable bitmap. The two box rectangles
			// use the fields directly, while text positions are passed through P.
			canvas.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
			canvas.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo), paint);
			// Resource names are the prefix plus W_L, e.g. "L_Player_0". A missing name makes
			// getIdentifier return 0, and getString then throws Resources.NotFoundException. Each
			// call takes the bitmap returned by the previous one, so the text lands on top of the
			// background drawn above.
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Player_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok, cSvitok, bSvitok + P(60), (byte)4);
			BMIn = MyWrite3D(BMIn, LoName, P(25), Color.RED, aSvitok, cSvitok, bSvitok + P(90), (byte)4);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_KonM_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(120), (byte)5);
			BMIn = MyWrite3D(BMIn, LoKon, P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(120), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LCards_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(150), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LCards), P(25), Color.RED, aSvitok + P(20), cSvitok - P(35), bSvitok + P(150), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LPacks_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(180), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LPacks), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(180), (byte)6);
			// Until Konez is set, both score rows show "*" in place of numbers.
			if (!TULIP.Konez)
			{
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SolZ_" + W_L, "string", getPackageName())), P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(220), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SoshZ_" + W_L, "string", getPackageName())), P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(250), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(280), (byte)5);
				BMIn = MyWrite3D(BMIn, "*", P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(280), (byte)6);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(310), (byte)5);
				BMIn = MyWrite3D(BMIn, "*", P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(310), (byte)6);
			}

			// Rows run at 60, 90, 120, 150 and 180, then jump to 220, 250, 280 and 310, leaving a
			// wider gap before the result lines.
			if (TULIP.Konez)
			{
				// Exactly one of each Win pair assigns S, so the "" start value is never drawn
				// here.
				if (Win) S = getString(getResources().getIdentifier("L_SolY_" + W_L, "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SolN_" + W_L, "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(220), (byte)4);
				if (Win) S = getString(getResources().getIdentifier("L_SoshY_" + W_L, "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SoshN_" + W_L, "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(250), (byte)4);

				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(280), (byte)5);
	  			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LGelds), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(280), (byte)6);

				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(310), (byte)5);
	  			// The total adds LGelds to the player's score: LGelds 120 with LoSco 300 shows
	  			// 420.
	  			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LGelds + LoSco), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(310), (byte)6);

			}

		return BMIn;
		}

		/**
		 * Same layout as DrawInfo_Tulip, but built on UD's counters. The pack label key here is
		 * "L_Packs_" rather than "L_LPacks_".
		 */
		public Bitmap DrawInfo_UD(Bitmap BMIn)
		{
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			String S;
			String LoName;
			String LoKon;
			int LoSco;

			S = "";
			LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn) LoName = GAMES.AcUser.Nick;

			LoKon = String.valueOf(Kon[NPlayer]);
			if (GAMES.AcGameOn) LoKon = String.valueOf(SOLIT0.AcGame.KonL + 1);

	  		LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn) LoSco = SOLIT0.AcGame.Score;

			canvas.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
			canvas.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo), paint);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Player_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok, cSvitok, bSvitok + P(60), (byte)4);
			BMIn = MyWrite3D(BMIn, LoName, P(25), Color.RED, aSvitok, cSvitok, bSvitok + P(90), (byte)4);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_KonM_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(120), (byte)5);
			BMIn = MyWrite3D(BMIn, LoKon, P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(120), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LCards_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(150), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LCards), P(25), Color.RED, aSvitok + P(20), cSvitok - P(35), bSvitok + P(150), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Packs_" + W_L, "string", getPackageName())), P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(180), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LPacks), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(180), (byte)6);

			// Unlike DrawInfo_Tulip, the score and total rows are written on every call, before
			// the Konez check, so they show live values during play.
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(280), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LGelds), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(280), (byte)6);

			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + W_L, "string", getPackageName())) + ":", P(25), Color.BLUE, aSvitok + P(30), cSvitok, bSvitok + P(310), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LGelds + LoSco), P(25), Color.RED, aSvitok + P(30), cSvitok - P(35), bSvitok + P(310), (byte)6);

			if (!UD.Konez)
			{
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SolZ_" + W_L, "string", getPackageName())), P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(220), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SoshZ_" + W_L, "string", getPackageName())), P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(250), (byte)4);
			}
			if (UD.Konez)
			{
				if (Win) S = getString(getResources().getIdentifier("L_SolY_" + W_L, "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SolN_" + W_L, "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(220), (byte)4);
				if (Win) S = getString(getResources().getIdentifier("L_SoshY_" + W_L, "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SoshN_" + W_L, "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, aSvitok, cSvitok, bSvitok + P(250), (byte)4);
			}

		return BMIn;
		}


        /**
         * Draws one frame into BMIn and advances the game according to XX, Move and KLONDIKE.Act,
         * then returns the bitmap to show. The branches below are separate ifs, so a move chosen
         * in this call also reaches the flight-start drawing in the same call.
         */
        public Bitmap DrawGame_Klondike(Bitmap BMIn) {
            // После окончания полёта перезагрузить фон
            // A flight has just ended and BMBG still holds the board drawn when it started, so the
            // background is reloaded before it is used.
            if (!Move & SaveMove) {LoadBG();}
            SaveMove = Move;
            // Вывод, собственно дела
            Canvas C = new Canvas(BMIn);
            Paint P = new Paint();
            P.setAntiAlias(true);
            P.setDither(true);
            P.setFilterBitmap(true);
            C.drawBitmap(BMBG, 0, 0, null);

            // Подождите секунду
            if (NadoWait == 1) {try {Thread.sleep(1000);} catch (InterruptedException e) {} NadoWait = 0;}
            // Подождите полсекунды
            if (NadoWait == 2) {try {Thread.sleep(300);} catch (InterruptedException e) {} NadoWait = 0;}
            // Новая игра, перетасовать, выдать
            byte i, j;
            if (XX <= 2) {
                if (YY == 1) {

                    // Перемешиваем карты
                    shuffleDeck();

                    // Сбросить вообще всё игровое поле
                    for (i = 1; i <= 8; i++) {
                        for (j = 1; j <= 13; j++) {
                            // "##" and 99 mark an empty slot in every card array here.
                            KLONDIKE.Ca_bi[i][j] = "##";
                            KLONDIKE.Ca_bj[i][j] = 99;
                        }
                    }
                    for (i = 1; i <= 10; i++) {
                        for (j = 1; j <= 22; j++) {
                            KLONDIKE.Ca_ai[i][j] = "##";
                            KLONDIKE.Ca_aj[i][j] = 99;
                            KLONDIKE.Ca_av[i][j] = false;
                            // Column i is dealt i cards, so slot (i, i) is its last card and the
                            // only one face up. For example, column 3 gets slots 1 to 3 and slot 3
                            // is open.
                            if (i == j) {KLONDIKE.Ca_av[i][j] = true;}
                            KLONDIKE.Ca_az[i][j] = false;
                            if (i == j) {KLONDIKE.Ca_az[i][j] = true;}
                        }
                    }
                    // While dealing, this is a read index into the shuffle starting at 1. The deal
                    // takes 1+2+...+10 = 55 cards, so it ends at 56.
                    KLONDIKE.Och_Ver = 1;
                    // Распределить по распасовке
                    for (i = 1; i <= 10; i++) {
                        for (j = 1; j <= i; j++) {
                            KLONDIKE.Ca_ai[i][j] = cardNames[KLONDIKE.Och_Ver];
                            KLONDIKE.Ca_aj[i][j] = cardValues[KLONDIKE.Och_Ver];
                            KLONDIKE.Och_Ver++;
                        }
                    }

                    // Otboj klondike
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaR_i[i] = "##";}
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaR_j[i] = 99;}
                    // Koloda klondike
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaL_i[i] = "##";}
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaL_j[i] = 99;}
                    // Остаток карт - в колоду
                    for (i = KLONDIKE.Och_Ver; i <= 104; i++) {KLONDIKE.Ca_KolodaL_i[i - KLONDIKE.Och_Ver + 1] = cardNames[i];}
                    for (i = KLONDIKE.Och_Ver; i <= 104; i++) {KLONDIKE.Ca_KolodaL_j[i - KLONDIKE.Och_Ver + 1] = cardValues[i];}
                    // Шаг по Y между картами столба
                    for (i = 1; i <= 10; i++) {KLONDIKE.HSt[i] = P(18);}
                    // Размерность столбцов
                    for (i = 1; i <= 10; i++) {KLONDIKE.KolSt[i] = i;}
                    // Счётчики отбоя и колоды
                    KLONDIKE.Och_Niz = 1;
                    // Here it becomes the deck size and the index of the top card: 104 - 55 = 49.
                    KLONDIKE.Och_Ver = (byte)(104 - (KLONDIKE.Och_Ver - 1));
                    // TuzN holds the next free slot of each of the 8 foundations, which have 13
                    // slots each.
                    for (i = 1; i <= 8; i++) {KLONDIKE.TuzN[i] = 1;}

                    // Новая игра
                    if (XX == 0) {
                        KLONDIKE.XMetka = 0;
                        KLONDIKE.YMetka = 0;

                        // Признак изменений
                        Move = false;
                        KLONDIKE.Konez = false;
                        KLONDIKE.ShowInfo = false;
                    }
                    if (XX == 0) {Zv_Sound(S_Clicks);}
                }

                // These are reset every time this branch runs, whether or not the cards were
                // reshuffled.
                Moves = 0;
                Pula = 1;
                Res = KLONDIKE.MakeScore(Win, Pula, Moves);

                // Вывод колоды и отбоя не пустыми
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);

                // Вывод тузов
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}

                // Вывод столов
                for (i = 1; i <= 10; i++) {
                    BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);
                }
                BMIn = DrawKnops_Klondike(BMIn);
                // Вывод текстовых полей
                // Вывод открытых при победе полей
                if (KLONDIKE.ShowInfo) {BMIn = DrawInfo_Klondike(BMIn);}
                // Отказаться от меню
                CanToMenu = false;
                KLONDIKE.Act = 0;

                // Setting XX to 3 and YY to 2 keeps the next frame out of the deal and lets the
                // move branches run.
                Och = 1;

                //  Установить действие
                XX = 3;
                YY = 2;
                return BMIn;
            }

            // Нет действия - просто перерисовать
            if (((XX == 3) & (!Move)) & (KLONDIKE.Act == 0)) {
                // Рассчитать результат
                Res = KLONDIKE.MakeScore(Win, Pula, Moves);
                // Вывод колоды и отбоя не пустыми
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                // Вывод тузов
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}
                // Вывод столов
                for (i = 1; i <= 10; i++) {
                    BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);
                }
                // Вывод кнопок
                BMIn = DrawKnops_Klondike(BMIn);
                // Победа, если не осталось ни карт, ни колоды
                Win = ((KLONDIKE.LCards == 0) & (KLONDIKE.LPacks == 0));
                    // Konez is only ever switched on here, so a finished game stays finished.
                    KLONDIKE.Konez |= Win;
                // Вывод текстовых полей
                if (KLONDIKE.Konez | KLONDIKE.ShowInfo) {
                    // Рассчитать результат
                    Res = KLONDIKE.MakeScore(Win, Pula, Moves);
                    // Вывод открытых при победе полей
                    BMIn = DrawInfo_Klondike(BMIn);
                    KLONDIKE.ShowInfo = true;
                }
                // Leaving state 3 means the ending sound plays only once.
                if (KLONDIKE.Konez) {XX = 4; if (Win) {Zv_Sound(S_KoGood);} else {Zv_Sound(S_KoBads);}}
                return BMIn;}

            // Карта из колоды в отбой
            if ((((XX == 3) & (!Move)) & (KLONDIKE.Act == 11))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaL_i[KLONDIKE.Och_Ver];
                // The top deck card is at Och_Ver. It is removed from the deck before it flies so
                // the board drawn at flight start no longer shows it.
                CardFlyJ = KLONDIKE.Ca_KolodaL_j[KLONDIKE.Och_Ver];

                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[1]; y_FlyCard = KLONDIKE.GetTopKolodaL();
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[2]; y_FlyTo = KLONDIKE.GetTopKolodaR();
                // Поправка к высоте на каждой десятой карте отбоя
                if (((KLONDIKE.Och_Niz - 1) % 10) == 0) {y_FlyTo -= 2;}
                // Указание, что этой карты больше нет в колоде
                KLONDIKE.Ca_KolodaL_i[KLONDIKE.Och_Ver] = "##"; KLONDIKE.Ca_KolodaL_j[KLONDIKE.Och_Ver] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Ver--; Moves++; Move = true;}

            // Выводить из отбоя в туза
            if ((((XX == 3) & (!Move)) & (KLONDIKE.XMetka == 11))& ((KLONDIKE.Act >= 13)&(KLONDIKE.Act <= 20))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1];
                // Och_Niz is the next free discard slot, so the top discard card sits at
                // Och_Niz-1.
                CardFlyJ = KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1];
                
                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[2]; y_FlyCard = KLONDIKE.KCardsy;
                // Act 13 to 20 targets foundation Act-12, and its x is KCardsx[Act-10], which
                // covers positions 3 to 10.
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-10]; y_FlyTo = KLONDIKE.KCardsy;
                // Указание, что этой карты больше нет в отбое
                KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1] = "##"; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Niz--; KLONDIKE.XMetka = 0; Move = true;}

            // Выводить столом в тузы
            if (((( XX == 3) &(!Move)) & ((KLONDIKE.XMetka >= 1) & (KLONDIKE.XMetka <= 10))) & ((KLONDIKE.Act >= 23) & (KLONDIKE.Act <= 30))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_ai[KLONDIKE.XMetka][KLONDIKE.YMetka];
                CardFlyJ = KLONDIKE.Ca_aj[KLONDIKE.XMetka][KLONDIKE.YMetka];
                // Начальный адрес x, y берем от данных стола
                x_FlyCard = KLONDIKE.KCardsx[KLONDIKE.XMetka];
                // This is the y of the picked card. With YMetka 4 it lies 3 steps of HSt below
                // KCardsz.
                y_FlyCard = KLONDIKE.KCardsz+(KLONDIKE.YMetka-1)*KLONDIKE.HSt[KLONDIKE.XMetka];
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;
                // Конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-20]; y_FlyTo = KLONDIKE.KCardsy;
                // Указание, что этих карт больше нет в столбце
                byte m = 1;
                // Cai and Caj are emptied first so they hold only the cards lifted from YMetka
                // down, packed from index 1. m ends one past the count, which is why m-1 is
                // subtracted from KolSt.
                for (i = 1; i <=22; i++) {KLONDIKE.Cai[i] = "##";}
                for (i = 1; i <=22; i++) {KLONDIKE.Caj[i] = 99;}
                for (i = KLONDIKE.YMetka; i <= 22; i++) {
                    if (!KLONDIKE.Ca_ai[KLONDIKE.XMetka][i].equals("##")) {
                        KLONDIKE.Cai[m] = KLONDIKE.Ca_ai[KLONDIKE.XMetka][i];
                        KLONDIKE.Caj[m] = KLONDIKE.Ca_aj[KLONDIKE.XMetka][i];
                        KLONDIKE.Ca_ai[KLONDIKE.XMetka][i] = "##";
                        KLONDIKE.Ca_aj[KLONDIKE.XMetka][i] = 99;
                        KLONDIKE.Ca_av[KLONDIKE.XMetka][i] = false;
                        KLONDIKE.Ca_az[KLONDIKE.XMetka][i] = false;
                        m++;
                    }
                }
                // Снижаем размеры стобца
                KLONDIKE.KolSt[KLONDIKE.XMetka] = KLONDIKE.KolSt[KLONDIKE.XMetka]-(m-1);
                // Верхняя оставшаяся карта открывается
                    KLONDIKE.Ca_av[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                    KLONDIKE.Ca_az[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                // Пересчитать расстояние по Y

                KLONDIKE.HSt[KLONDIKE.XMetka] = KLONDIKE.SetHSt(KLONDIKE.XMetka, HCard);
                // Сбросить выделение
                KLONDIKE.XMetka = 0; KLONDIKE.YMetka = 0; KLONDIKE.ZMetka = 0; Move = true;}

            // Выводить столом в столы
            if (((( XX == 3) &(!Move)) & ((KLONDIKE.XMetka >= 1) & (KLONDIKE.XMetka <= 10))) & ((KLONDIKE.Act >= 1)&(KLONDIKE.Act <= 10))) {
                // Начальный адрес x, y берем от данных стола
                x_FlyCard = KLONDIKE.KCardsx[KLONDIKE.XMetka];
                y_FlyCard = KLONDIKE.KCardsz+(KLONDIKE.YMetka-1)*KLONDIKE.HSt[KLONDIKE.XMetka];
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;
                // Конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act]; y_FlyTo = KLONDIKE.KCardsz+KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])*KLONDIKE.HSt[KLONDIKE.Act];
                // Указание, что этих карт больше нет в столбце
                byte m = 1;
                for (i = 1; i <=22; i++) {KLONDIKE.Cai[i] = "##";}
                for (i = 1; i <=22; i++) {KLONDIKE.Caj[i] = 99;}
                for (i = KLONDIKE.YMetka; i <= 22; i++) {
                    if (!KLONDIKE.Ca_ai[KLONDIKE.XMetka][i].equals("##")) {
                        KLONDIKE.Cai[m] = KLONDIKE.Ca_ai[KLONDIKE.XMetka][i];
                        KLONDIKE.Caj[m] = KLONDIKE.Ca_aj[KLONDIKE.XMetka][i];
                        KLONDIKE.Ca_ai[KLONDIKE.XMetka][i] = "##";
                        KLONDIKE.Ca_aj[KLONDIKE.XMetka][i] = 99;
                        KLONDIKE.Ca_av[KLONDIKE.XMetka][i] = false;
                        KLONDIKE.Ca_az[KLONDIKE.XMetka][i] = false;
                        m++;
                    }
                }
                // Снижаем размеры стобца
                KLONDIKE.KolSt[KLONDIKE.XMetka] = KLONDIKE.KolSt[KLONDIKE.XMetka]-(m-1);
                // Сохраняем расстояние по Y
                KLONDIKE.SaveHSt = KLONDIKE.HSt[KLONDIKE.XMetka];
                // Верхняя оставшаяся карта открывается
                    KLONDIKE.Ca_av[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                    KLONDIKE.Ca_az[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                // Пересчитать расстояние по Y
                KLONDIKE.HSt[KLONDIKE.XMetka] = KLONDIKE.SetHSt(KLONDIKE.XMetka, HCard);
                // Сбросить выделение
                KLONDIKE.XMetka = 0; KLONDIKE.YMetka = 0; Move = true;}

            // Выводить из отбоя в столы
            if (((( XX == 3) &(!Move)) & (KLONDIKE.XMetka == 11)) & ((KLONDIKE.Act >= 31)&(KLONDIKE.Act <= 40))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1];
                CardFlyJ = KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1];
                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[2]; y_FlyCard = KLONDIKE.KCardsy;
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-30]; y_FlyTo = KLONDIKE.KCardsz+KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act-30])*KLONDIKE.HSt[KLONDIKE.Act-30];
                // Указание, что этой карты больше нет в отбое
                KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1] = "##"; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Niz--; KLONDIKE.XMetka = 0; Move = true;}


            // Начало полёта: нарисовать поле на фоне
            if ((((XX == 3) & Move) & (!SaveMove))) {
                // Изображение доски
                // Фон
                BMBG = KLONDIKE.DrawKoloda(BMBG, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                // This part runs in the same call that set Move, after the source slot was
                // cleared. BMBG therefore holds the board without the moving cards, and later
                // frames only copy BMBG and draw the flying card over it.
                for (i = 1; i <= 8; i++) {BMBG = KLONDIKE.DrawTuzi(BMBG, i, BMCard_NoA);}
                for (i = 1; i <= 10; i++) {BMBG = KLONDIKE.DrawStol(BMBG, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);}
                // Кнопки
                BMBG = DrawKnops_Klondike(BMBG);
                // На экран
                C.drawBitmap(BMBG, 0, 0, null);
                SaveMove = true;
            }
            // Сдвинуть летящую карту
            if (((XX == 3) & Move)) {
                // The number of steps per frame grows with O_Speed: 1 gives 1 step and 3 gives 21.
                // The break below stops early so the last frame never passes the target.
                for (j = 1; j <= ((O_Speed-1)*10+1); j++) {
                    // Новые x, y
                    if (((Math.abs(x_FlyTo-x_FlyFrom)>=(Math.abs(y_FlyTo-y_FlyFrom)))& (x_FlyTo >= x_FlyFrom))) {x_FlyCard++; y_FlyCard = y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)>=(Math.abs(y_FlyTo-y_FlyFrom)))& (x_FlyTo < x_FlyFrom))) {x_FlyCard--; y_FlyCard = y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)<(Math.abs(y_FlyTo-y_FlyFrom)))& (y_FlyTo >= y_FlyFrom))) {y_FlyCard++; x_FlyCard = x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)<(Math.abs(y_FlyTo-y_FlyFrom)))& (y_FlyTo < y_FlyFrom))) {y_FlyCard--; x_FlyCard = x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);}
                    if (((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {break;
                    }
                }
                // Нарисовать летящую карту
                if (KLONDIKE.Act >= 11) {if (CardFlyI.equals("00")) {BMIn = SOLIT.Card_B(BMIn, x_FlyCard, y_FlyCard);} else {BMIn = SOLIT.Card_W(BMIn, CardFlyI, x_FlyCard, y_FlyCard);}}
                // Нарисовать летящие карты столбца
                if (KLONDIKE.Act <= 10){for (i = 1; i <= KLONDIKE.ZMetka; i++) {BMIn = SOLIT.Card_W(BMIn, KLONDIKE.Cai[i], x_FlyCard, y_FlyCard+(i-1)*KLONDIKE.SaveHSt);}}
                // Ещё летит
                if (!((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {
                    // The card is still in flight, so the call waits 3 ms, asks for another frame
                    // and returns before the landing code.
                    try {Thread.sleep(3);} catch (InterruptedException e) {}
                    invalidate();return BMIn;}
                // Act decides where the card lands and is then reset to 0, so the next frame
                // returns to the plain redraw. The discard and foundation counters are advanced
                // after the card is written into their free slot.
                if (((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {
                    // Стереть флажок
                    Move = false;
                    Zv_Sound(S_CardUp);
                    // Карта из колоды легла в отбой
                    if ((KLONDIKE.Act) == 11) {KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz] = CardFlyI; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz] = CardFlyJ; KLONDIKE.Och_Niz++; KLONDIKE.Act = 0;}
                    // Кладем карту в туза
                    if ((KLONDIKE.Act >= 13) & (KLONDIKE.Act <= 20)) {KLONDIKE.Ca_bi[KLONDIKE.Act-12][KLONDIKE.TuzN[KLONDIKE.Act-12]] = CardFlyI; KLONDIKE.Ca_bj[KLONDIKE.Act-12][KLONDIKE.TuzN[KLONDIKE.Act-12]] = CardFlyJ; KLONDIKE.TuzN[KLONDIKE.Act-12]++; KLONDIKE.Act = 0;}
                    // Кладем карту в туза из стола
                    if ((KLONDIKE.Act >= 23) & (KLONDIKE.Act <= 30)) {KLONDIKE.Ca_bi[KLONDIKE.Act-22][KLONDIKE.TuzN[KLONDIKE.Act-22]] = CardFlyI; KLONDIKE.Ca_bj[KLONDIKE.Act-22][KLONDIKE.TuzN[KLONDIKE.Act-22]] = CardFlyJ; KLONDIKE.TuzN[KLONDIKE.Act-22]++; KLONDIKE.Cai[1] = "##"; KLONDIKE.Caj[1] = 99; KLONDIKE.Act = 0;}
                    // Карту из стола в стол
                    if ((KLONDIKE.Act >= 1) & (KLONDIKE.Act <= 10)) {
                        // Карту положить в заданный вектор
                        byte m = 1;
                        // LenZep of a column is used as the position of its last card. The lifted
                        // cards are added after it and are all face up.
                        for (j = (byte)(KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])+1); j <= (KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])+KLONDIKE.LenZep(KLONDIKE.Cai)); j++) {KLONDIKE.Ca_ai[KLONDIKE.Act][j] = KLONDIKE.Cai[m]; KLONDIKE.Ca_aj[KLONDIKE.Act][j] = KLONDIKE.Caj[m]; KLONDIKE.Ca_av[KLONDIKE.Act][j] = true; KLONDIKE.Ca_az[KLONDIKE.Act][j] = true; KLONDIKE.Cai[m] = "##"; KLONDIKE.Caj[m] = 99; m++;}
                        // Пересчитать расстояние по Y
                        KLONDIKE.HSt[KLONDIKE.Act] = KLONDIKE.SetHSt(KLONDIKE.Act, HCard);
                        // ZMetka is cleared only after the stack lands, because each frame draws
                        // that many flying cards. The move to a foundation clears it at once,
                        // since only one card flies there.
                        KLONDIKE.Act = 0;KLONDIKE.ZMetka = 0;}
                    // Кладем карту из отбоя в стол
                    if ((KLONDIKE.Act >= 31) & (KLONDIKE.Act <= 40)) {
                        // Карту положить в заданный вектор
                        byte m = 1;
                        int k = KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act-30])+1;
                        // This loop runs once, for slot k only.
                        for (j = (byte) k; j <= k; j++) {KLONDIKE.Ca_ai[KLONDIKE.Act-30][j] = CardFlyI; KLONDIKE.Ca_aj[KLONDIKE.Act-30][j] = CardFlyJ; KLONDIKE.Ca_av[KLONDIKE.Act-30][j] = true;
                            KLONDIKE.Ca_az[KLONDIKE.Act-30][j] = true; m++;}
                        // Пересчитать расстояние по Y
                        KLONDIKE.HSt[KLONDIKE.Act-30] = KLONDIKE.SetHSt((byte)(KLONDIKE.Act-30), HCard);
                        KLONDIKE.Act = 0;}
                    try {Thread.sleep(3);} catch (InterruptedException e) {}
                    // This frame leaves Move false and SaveMove true, so the next call reloads the
                    // background before drawing.
                    invalidate();
                    // Убрать флажок и играть дальше
                    return BMIn;}}
            // Игра окончена - перерисовать поле
            if ((XX == 4) & (!Move)) {
                // When the game is over the board is redrawn without checking for a win again or
                // playing a sound.
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}
                for (i = 1; i <= 10; i++) {BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);}
                BMIn = DrawKnops_Klondike(BMIn);
                // Вывод открытых при победе полей
                if (KLONDIKE.ShowInfo) {BMIn = DrawInfo_Klondike(BMIn);}}
            return BMIn;}


        /**
         * Renders one frame into BMIn and advances the state. Setup runs while XX is 2 or less, XX
         * 3 is play, and XX 4 is game over.
         */
        public Bitmap DrawGame_Book(Bitmap BMIn) {
            // SaveMove holds the previous frame's Move, so this runs exactly once, on the first
            // frame after a flight ends, to replace the BMBG that was painted during the flight.
            if (!Move & SaveMove)
                LoadBG();
            SaveMove = Move;
            Canvas cv0 = new Canvas(BMIn);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);
            p.setFilterBitmap(true);
            cv0.drawBitmap(BMBG, 0, 0, null);
            byte i, j, t;

            // These sleeps block the drawing thread. Resetting NadoWait to 0 makes each request
            // pause exactly one frame.
            if (NadoWait == 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                NadoWait = 0;
            }

            if (NadoWait == 2) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
                NadoWait = 0;
            }

            if (XX <= 2) {
                if (YY == 1) {
                    shuffleDeck();

                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 13; j++) {
                            // "##" with 99 marks an empty slot. Later code finds cards by testing
                            // for "##", so every vacated slot must get both values.
                            BOOK.Ca_bi[i][j] = "##";
                            BOOK.Ca_bj[i][j] = 99;
                        }
                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 17; j++) {
                            BOOK.Ca_ai[i][j] = "##";
                            BOOK.Ca_aj[i][j] = 99;
                        }
                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 5; j++) {
                            // Deal five cards to each of the eight columns from d[1..40]. Column
                            // i, row j takes index (i - 1) * 5 + j, so column 3, row 2 takes
                            // d[12]. The arrays are used from index 1, so d and e need at least
                            // 105 entries.
                            BOOK.Ca_ai[i][j] = d[(i - 1) * 5 + j];
                            BOOK.Ca_aj[i][j] = e[(i - 1) * 5 + j];
                        }

                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaV_i[i] = "##";
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaV_j[i] = 99;
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaN_i[i] = "##";
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaN_j[i] = 99;
                    BOOK.Och_Ver = 64; // оставшиеся после раздачи карты уходят в колоду
                    // The other 64 cards, d[41..104], form the upper deck. Och_Ver points at its
                    // top card, so 40 + 64 covers all 104.
                    for (i = 1; i <= 64; i++)
                        BOOK.Ca_KolodaV_i[i] = d[i + 40];
                    for (i = 1; i <= 64; i++)
                        BOOK.Ca_KolodaV_j[i] = e[i + 40];
                    for (i = 1; i <= 8; i++)
                        BOOK.KolSt[i] = 5; // сколько карт в столбце
                    // Och_Niz is the next free slot of the lower deck, and its top card sits at
                    // Och_Niz - 1. A value of 1 means it is empty.
                    BOOK.Och_Niz = 1;
                    for (i = 1; i <= 8; i++)
                        BOOK.TuzN[i] = 1; // следующая свободная позиция в стопке туза
                    // Selection and end flags are reset only when XX is 0; XX 1 and 2 deal again
                    // but keep them.
                    if (XX == 0) {
                        BOOK.XMetka = 0;
                        BOOK.YMetka = 0;
                        Move = false;
                        BOOK.Konez = false;
                        BOOK.ShowInfo = false;
                    }
                    if (XX == 0)
                        Zv_Sound(S_Clicks);
                } // end YY==1
                Moves = 0;
                Pula = 1;
                Res = BOOK.MakeScore(Win);
                // ---------------------------------------
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);

                BMIn = DrawKnops_Book(BMIn);

                Bitmap BMOut = BOOK.ShowInfo ? DrawInfo_Book(BMIn) : BMIn;

                CanToMenu = false;
                BOOK.Act = 0;
                Och = 1;
                // Leaving XX at 3 and YY at 2 stops the next frame from dealing again.
                XX = 3;
                YY = 2;
                return BMOut;
            } // end XX<=2

            if ((XX == 3) & !Move & (BOOK.Act == 0)) {
                Res = BOOK.MakeScore(Win);
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);
                BMIn = DrawKnops_Book(BMIn);

                // GameOver is checked only while idle. Konez is or-ed so a win stays recorded, and
                // the score is recomputed after Win is known.
                Win = BOOK.GameOver();
                BOOK.Konez |= Win;
                if (BOOK.Konez | BOOK.ShowInfo) {
                    Res = BOOK.MakeScore(Win);
                    BMIn = DrawInfo_Book(BMIn);
                    BOOK.ShowInfo = true;
                }
                if (BOOK.Konez) {
                    XX = 4;
                    if (Win)
                        Zv_Sound(S_KoGood);
                    else
                        Zv_Sound(S_KoBads);
                }
                return BMIn;
            } // end XX=3 Act=0

            // The top card of the upper deck is taken off before the flight. It is pushed onto the
            // lower deck only when it lands.
            if ((XX == 3) & !Move & (BOOK.Act == 10)) {
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaV_i[BOOK.Och_Ver];
                CardFlyJ = BOOK.Ca_KolodaV_j[BOOK.Och_Ver];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaV();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;
                x_FlyTo = BOOK.KKoloda0x;
                y_FlyTo = BOOK.GetTopKolodaN();
                // - - - - - - - - - - - -
                BOOK.Ca_KolodaV_i[BOOK.Och_Ver] = "##";
                BOOK.Ca_KolodaV_j[BOOK.Och_Ver] = 99;
                // - - - - - - - -
                BOOK.Och_Ver--;
                Moves++;
                Move = true;
            } // 10

            if ((XX == 3) & !Move & (BOOK.XMetka == 11)
                    & (BOOK.Act >= 11) & (BOOK.Act <= 20)) { // 11-20
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1];
                CardFlyJ = BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaN();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                // Act 11..18 targets ace pile Act - 10. Odd piles use column KCardsx[2], even
                // piles use KCardsx[3], and piles 2k-1 and 2k share row KCardsy[k]. For example,
                // Act 15 targets pile 5 at KCardsx[2], KCardsy[3].
                if ((BOOK.Act == 11) | (BOOK.Act == 13) | (BOOK.Act == 15) | (BOOK.Act == 17))
                    x_FlyTo = BOOK.KCardsx[2];
                if ((BOOK.Act == 12) | (BOOK.Act == 14) | (BOOK.Act == 16) | (BOOK.Act == 18))
                    x_FlyTo = BOOK.KCardsx[3];

                if ((BOOK.Act == 11) | (BOOK.Act == 12))
                    y_FlyTo = BOOK.KCardsy[1];
                if ((BOOK.Act == 13) | (BOOK.Act == 14))
                    y_FlyTo = BOOK.KCardsy[2];
                if ((BOOK.Act == 15) | (BOOK.Act == 16))
                    y_FlyTo = BOOK.KCardsy[3];
                if ((BOOK.Act == 17) | (BOOK.Act == 18))
                    y_FlyTo = BOOK.KCardsy[4];

                // - - - - - - - - - - - -
                BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1] = "##";
                BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1] = 99;
                // - - - - - - - -
                BOOK.Och_Niz--;
                // Clearing XMetka makes a deck move start only once per selection.
                BOOK.XMetka = 0;
                Move = true;
            } // 11-20

            if ((XX == 3) & !Move & (BOOK.XMetka >= 1) & (BOOK.XMetka <= 8)
                    & (BOOK.Act >= 21) & (BOOK.Act <= 30)) {
                // ДВИГАЕМ ЛОВКИЕ карты со столов
                CardFlyI = BOOK.Ca_ai[BOOK.XMetka][BOOK.YMetka];
                CardFlyJ = BOOK.Ca_aj[BOOK.XMetka][BOOK.YMetka];
                // ---
                if (BOOK.XMetka <= 4)
                    x_FlyCard = BOOK.KCardsx[1] - (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka >= 5)
                    x_FlyCard = BOOK.KCardsx[4] + (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka <= 4)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka];
                if (BOOK.XMetka >= 5)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka - 4];
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                if ((BOOK.Act == 21) | (BOOK.Act == 23) | (BOOK.Act == 25) | (BOOK.Act == 27))
                    x_FlyTo = BOOK.KCardsx[2];
                if ((BOOK.Act == 22) | (BOOK.Act == 24) | (BOOK.Act == 26) | (BOOK.Act == 28))
                    x_FlyTo = BOOK.KCardsx[3];
                if ((BOOK.Act == 21) | (BOOK.Act == 22))
                    y_FlyTo = BOOK.KCardsy[1];
                if ((BOOK.Act == 23) | (BOOK.Act == 24))
                    y_FlyTo = BOOK.KCardsy[2];
                if ((BOOK.Act == 25) | (BOOK.Act == 26))
                    y_FlyTo = BOOK.KCardsy[3];
                if ((BOOK.Act == 27) | (BOOK.Act == 28))
                    y_FlyTo = BOOK.KCardsy[4];

                // - - - - - - - - - - - -
                for (t = 1; t <= 13; t++)
                    BOOK.Cai[t] = "##";
                for (t = 1; t <= 13; t++)
                    BOOK.Caj[t] = 99;
                t = 1;
                // Everything from YMetka to the end of the column is moved into Cai in order and
                // cleared from the column, together with its Ca_az flag.
                for (i = BOOK.YMetka; i <= 17; i++) {
                    if (!BOOK.Ca_ai[BOOK.XMetka][i].equals("##")) {
                        BOOK.Cai[t] = BOOK.Ca_ai[BOOK.XMetka][i];
                        BOOK.Caj[t] = BOOK.Ca_aj[BOOK.XMetka][i];
                        BOOK.Ca_ai[BOOK.XMetka][i] = "##";
                        BOOK.Ca_aj[BOOK.XMetka][i] = 99;
                        BOOK.Ca_az[BOOK.XMetka][i] = false;
                        t++;
                    }
                }
                // t - 1 is the number of cards taken out. Taking from row 3 of a 5-card column
                // leaves t at 4, so KolSt drops from 5 to 2.
                BOOK.KolSt[BOOK.XMetka] = BOOK.KolSt[BOOK.XMetka] - (t - 1);
                BOOK.XMetka = 0;
                BOOK.YMetka = 0;
                BOOK.ZMetka = 0;
                Move = true;
            } // 21-30

            if ((XX == 3) & !Move & (BOOK.XMetka >= 1) & (BOOK.XMetka <= 8)
                    & (BOOK.Act >= 1) & (BOOK.Act <= 8)) { // 1-8, Cai[]
                if (BOOK.XMetka <= 4)
                    x_FlyCard = BOOK.KCardsx[1] - (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka >= 5)
                    x_FlyCard = BOOK.KCardsx[4] + (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka <= 4)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka];
                if (BOOK.XMetka >= 5)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka - 4];
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;
                // Act 1..8 sends the group in Cai to column Act, landing just past that column's
                // last card.
                if ((BOOK.Act <= 4) & (BOOK.XMetka <= 4))
                    x_FlyTo = BOOK.KCardsx[1]
                            - (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17) + BOOK.ZMetka - 1)
                            * P(BOOK.WSt);
                if ((BOOK.Act <= 4) & (BOOK.XMetka >= 5))
                    x_FlyTo = BOOK.KCardsx[1]
                            - (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17) + BOOK.ZMetka - 1)
                            * P(BOOK.WSt);
                if ((BOOK.Act >= 5) & (BOOK.XMetka <= 4))
                    x_FlyTo = BOOK.KCardsx[4]
                            + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17)
                            * P(BOOK.WSt);
                if ((BOOK.Act >= 5) & (BOOK.XMetka >= 5))
                    x_FlyTo = BOOK.KCardsx[4]
                            + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17)
                            * P(BOOK.WSt);
                if (BOOK.Act <= 4)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act];
                if (BOOK.Act >= 5)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 4];
                // - - - - - - - - - - - -
                for (t = 1; t <= 13; t++)
                    BOOK.Cai[t] = "##";
                for (t = 1; t <= 13; t++)
                    BOOK.Caj[t] = 99;
                t = 1;
                for (i = BOOK.YMetka; i <= 17; i++) {
                    if (!BOOK.Ca_ai[BOOK.XMetka][i].equals("##")) {
                        BOOK.Cai[t] = BOOK.Ca_ai[BOOK.XMetka][i];
                        BOOK.Caj[t] = BOOK.Ca_aj[BOOK.XMetka][i];
                        BOOK.Ca_ai[BOOK.XMetka][i] = "##";
                        BOOK.Ca_aj[BOOK.XMetka][i] = 99;
                        BOOK.Ca_az[BOOK.XMetka][i] = false;
                        t++;
                    }
                }
                BOOK.KolSt[BOOK.XMetka] = BOOK.KolSt[BOOK.XMetka] - (t - 1);
                BOOK.XMetka = 0;
                BOOK.YMetka = 0;
                Move = true;
            } // 1-8

            if ((XX == 3) & !Move & (BOOK.XMetka == 11)
                    & (BOOK.Act >= 31) & (BOOK.Act <= 40)) { // 31-40
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1];
                CardFlyJ = BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaN();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                // Act 31..38 moves the lower deck's top card to column Act - 30. Act 36 lands in
                // column 6, rightward from KCardsx[4] in row KCardsy[2].
                if (BOOK.Act <= 34)
                    x_FlyTo = BOOK.KCardsx[1] - BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17)
                            * P(BOOK.WSt);
                if (BOOK.Act >= 35)
                    x_FlyTo = BOOK.KCardsx[4] + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17)
                            * P(BOOK.WSt);

                if (BOOK.Act <= 34)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 30];
                if (BOOK.Act >= 35)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 34];

                // - - - - - - - - - - - -
                BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1] = "##";
                BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1] = 99;
                // - - - - - - - -
                BOOK.Och_Niz--;
                BOOK.XMetka = 0;
                Move = true;
            } // 31-40

            if ((XX == 3) & Move) {
                // фон без летящих карт рисуется один раз на начало полёта
                if (!SaveMove) {
                    BMBG = BOOK.DrawKoloda(BMBG, WCard, HCard, BMCard_N,
                            BMCard_Light);
                    for (i = 1; i <= 8; i++)
                        BMBG = BOOK.DrawTuzi(BMBG, i, BMCard_NoA);
                    for (i = 1; i <= 8; i++)
                        BMBG = BOOK.DrawStol(BMBG, i, WCard, HCard,
                                BMCard_NoK, BMCard_Light, BMCard_Light2,
                                BMCard_Light3);
                    BMBG = DrawKnops_Book(BMBG);
                    cv0.drawBitmap(BMBG, 0, 0, null);
                    SaveMove = true;
                }
                // -
                for (i = 1; i <= ((O_Speed - 1) * 10 + 1); i++) {
                    if ((Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom))
                            & (x_FlyTo >= x_FlyFrom)) {
                        x_FlyCard++;
                        y_FlyCard = y_FlyFrom + (y_FlyTo - y_FlyFrom)
                                * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom))
                            & (x_FlyTo < x_FlyFrom)) {
                        x_FlyCard--;
                        y_FlyCard = y_FlyFrom + (y_FlyTo - y_FlyFrom)
                                * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom))
                            & (y_FlyTo >= y_FlyFrom)) {
                        y_FlyCard++;
                        x_FlyCard = x_FlyFrom + (x_FlyTo - x_FlyFrom)
                                * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom))
                            & (y_FlyTo < y_FlyFrom)) {
                        y_FlyCard--;
                        x_FlyCard = x_FlyFrom + (x_FlyTo - x_FlyFrom)
                                * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                    }
                    // Stop as soon as the target is reached so the card never overshoots inside
                    // one frame.
                    if ((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))
                        break;
                }
                // end i
                if (BOOK.Act >= 10)
                    if (CardFlyI.equals("00"))
                        BMIn = SOLIT.Card_B(BMIn, x_FlyCard, y_FlyCard);
                    else
                        BMIn = SOLIT.Card_W(BMIn, CardFlyI, x_FlyCard, y_FlyCard);

                // ZMetka cards are drawn. For columns 1..4, Cai[1] is drawn rightmost, and for
                // 5..8 it is drawn leftmost, so the first card always sits nearest the column's
                // base.
                if (BOOK.Act <= 4)
                    for (i = 1; i <= BOOK.ZMetka; i++)
                        BMIn = SOLIT.Card_W(BMIn, BOOK.Cai[i],
                                x_FlyCard + (BOOK.ZMetka - i) * BOOK.WSt,
                                y_FlyCard);
                if ((BOOK.Act >= 5) & (BOOK.Act <= 8))
                    for (i = 1; i <= BOOK.ZMetka; i++)
                        BMIn = SOLIT.Card_W(BMIn, BOOK.Cai[i],
                                x_FlyCard + (i - 1) * BOOK.WSt, y_FlyCard);

                // On arrival the card is written into its destination and Act is reset to 0. The
                // next frame then takes the idle branch, which redraws and checks for game over.
                if ((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo)) {
                    Move = false;
                    Zv_Sound(S_CardUp);

                    if (BOOK.Act == 10) {
                        BOOK.Ca_KolodaN_i[BOOK.Och_Niz] = CardFlyI;
                        BOOK.Ca_KolodaN_j[BOOK.Och_Niz] = CardFlyJ;
                        BOOK.Och_Niz++;
                        BOOK.Act = 0;
                    }

                    if ((BOOK.Act >= 11) & (BOOK.Act <= 20)) {
                        BOOK.Ca_bi[BOOK.Act - 10][BOOK.TuzN[BOOK.Act - 10]] = CardFlyI; // tuzi
                        BOOK.Ca_bj[BOOK.Act - 10][BOOK.TuzN[BOOK.Act - 10]] = CardFlyJ;
                        BOOK.TuzN[BOOK.Act - 10]++;
                        BOOK.Act = 0;
                    }
                    if ((BOOK.Act >= 21) & (BOOK.Act <= 30)) {
                        BOOK.Ca_bi[BOOK.Act - 20][BOOK.TuzN[BOOK.Act - 20]] = CardFlyI; // tuzi
                        BOOK.Ca_bj[BOOK.Act - 20][BOOK.TuzN[BOOK.Act - 20]] = CardFlyJ;
                        BOOK.TuzN[BOOK.Act - 20]++;
                        BOOK.Cai[1] = "##";
                        BOOK.Caj[1] = 99;
                        BOOK.Act = 0;
                    }

                    if ((BOOK.Act >= 1) & (BOOK.Act <= 8)) {
                        // вывод карт на стол
                        t = 1;
                        // Cai is appended after the column's last card and each copied entry is
                        // cleared. A column holding 4 cards that receives 3 gets them in slots
                        // 5..7.
                        for (i = (byte) (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17) + 1); i <= (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17) + BOOK
                                .LenZep(BOOK.Cai, 13)); i++) {
                            BOOK.Ca_ai[BOOK.Act][i] = BOOK.Cai[t];
                            BOOK.Ca_aj[BOOK.Act][i] = BOOK.Caj[t];
                            BOOK.Ca_az[BOOK.Act][i] = true;
                            BOOK.Cai[t] = "##";
                            BOOK.Caj[t] = 99;
                            t++;
                        }

                        BOOK.Act = 0;
                        BOOK.ZMetka = 0;
                    }

                    if ((BOOK.Act >= 31) & (BOOK.Act <= 40)) {
                        // вывод карты на стол
                        t = 1;
                        i = (byte) (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17) + 1);
                        {
                            BOOK.Ca_ai[BOOK.Act - 30][i] = CardFlyI;
                            BOOK.Ca_aj[BOOK.Act - 30][i] = CardFlyJ;
                            BOOK.Ca_az[BOOK.Act - 30][i] = true;
                            t++;
                        }
                        BOOK.Act = 0;
                    }

                    // --
                    try {
                        // A short pause, then invalidate() asks for the next frame. This keeps the
                        // flight animating without input.
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                    }
                    invalidate();
                    return BMIn;
                }
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                }
                invalidate();
                return BMIn;
            }

            // After game over only redrawing is done, and no moves are started.
            if ((XX == 4) & !Move) { // Gameover
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);

                BMIn = DrawKnops_Book(BMIn);
                return BOOK.ShowInfo ? DrawInfo_Book(BMIn) : BMIn;
            } // конец gameover

            return BMIn;
        }


        //полный перерисовщик экрана
        public Bitmap DrawGame_PG(Bitmap BMIn)
        {
            // SaveMove holds the previous frame's Move, so the background is reloaded once, on the
            // first frame after a flight ends, dropping the board snapshot baked into BMBG during
            // the flight.
            if (SaveMove & !Move) LoadBG();
            SaveMove=Move;
            Canvas c=new Canvas(BMIn);

            Paint p=new Paint();
            p.setAntiAlias(true); // устанавливает возможные опции
            p.setDither(true);
            p.setFilterBitmap(true);

            //в переданную в процедуру канву перерисовываем фоновую

            c.drawBitmap(BMBG, 0, 0, null);

            // Пауза перед отрисовкой, если требуется
            if (NadoWait == 1)
            {
                // These sleeps block the drawing thread. NadoWait 1 waits 1000 ms and 2 waits 300
                // ms, and it is reset so each pause happens once.
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
                NadoWait = 0;
            }
            if (NadoWait == 2)
            {
                try { Thread.sleep(300); } catch (InterruptedException e) { }
                NadoWait = 0;
            }

            // Начальная раскладка и отрисовка
            if (XX <=2)
            {
                //Раздача карт
                if (YY == 1)
                {
                    int k;
                    shuffleDeck();
                    k = 1;
                    {
                        byte col;
                        //очистка всех ячеек
                        for (byte row = 0; row <= 4; row++)
                        {
                            for (col = 0; col <= 10; col++)
                            {
                                for (byte depth = 0; depth <= 8; depth++)
                                {
                                    // "##" and 99 mark an empty slot. The arrays must be at least
                                    // 5 rows by 11 columns by 9 deep.
                                    PG.AA[row][col][depth] = "##";
                                    PG.BB[row][col][depth] = 99;
                                }
                            }
                        }
                        //заполнение колоды пасьянса
                        for (byte row = 1; row <= 3; row++)
                        {
                            for (col = 2; col <= 9; col++)
                            {
                                // Rows 1 to 3 get 8 cards each (columns 2 to 9) and row 4 gets 10,
                                // using names 1 to 34. Index 0 is not used.
                                PG.AA[row][col][1] = cardNames[k];
                                PG.BB[row][col][1] = cardValues[k];
                                k++;
                            }
                        }
                        //карты 4-го ряда
                        for (col = 1; col <= 10; col++)
                        {
                            PG.AA[4][col][1] = cardNames[k];
                            PG.BB[4][col][1] = cardValues[k];
                            k++;
                        }
                    }
                    //в каждой ячейке лежит по одной карте
                    {
                        byte col;
                        for (byte row = 0; row <= 4; row++)
                        {
                            for (col = 1; col <= 10; col++)
                            {
                                // CC holds the depth index of the top card in each cell, so 1
                                // means a single card at depth 1.
                                PG.CC[row][col] = 1;
                            }
                        }
                    }
                    //посмотреть какие карты лежат наверху и расставить флажки возможности подсветки
                    for (byte row = 0; row <= 3; row++)
                    {
                        for (byte col = 2; col <= 9; col++)
                        {
                            PG.DD[row][col] = false;
                            boolean canLight = false;
                            // Row 0 is always highlightable. Rows 1 to 3 are highlightable only
                            // when the top card's first character is "2", "3" or "4" respectively.
                            if (row == 0) canLight = true;
                            if (row == 1)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("2")) canLight = true;
                            }
                            if (row == 2)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("3")) canLight = true;
                            }
                            if (row == 3)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("4")) canLight = true;
                            }
                            if (canLight)
                            {
                                PG.DD[row][col] = true;
                            }
                        }
                    }
                    //при начальной загрузке
                    if (XX == 0)
                    {
                        // These run only on the first load (XX 0). A redeal with XX 1 or 2 keeps
                        // these values.
                        PG.KolStop=7;
                        PG.ColorSvet=1;
                        PG.XMetka=0;
                        PG.YMetka=0;
                        Move=false;
                        PG.XTo=0;
                        PG.YTo=0;
                        PG.Konez=false;
                        PG.ShowInfo=false;
                        PG.LCards=80;
                        PG.LPacks=24;
                        PG.LGelds=300;
                    }
                    if (XX == 0) { Zv_Sound(S_Clicks); };
                }

                BMIn=PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                //инфопанель должна быть наверху игры
                if (XX <=1) BMIn=DrawKnops_PG(BMIn,(byte)0);
                if (XX ==2) BMIn=DrawKnops_PG(BMIn,(byte)1);
                if (PG.ShowInfo) BMIn=DrawInfo_PG(BMIn);

                CanToMenu=false;
                Och=1;
                GuardSlu=0;
                if (XX ==2)
                {
                    // Setup state 2 switches to play after being drawn once, and YY 2 stops the
                    // deal from repeating on the next frame.
                    XX=3;
                }

                YY=2;
                return BMIn;
            }

            //Если идет игра и карта не летит - рисуем поле
            if (XX == 3 & !Move & PG.XTo == 0)
            {
                if (PG.XMetka != 0)
                {
                    // GuardSlu records that a card was selected when this frame was drawn.
                    GuardSlu=1;
                }
                BMIn = PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                BMIn = DrawKnops_PG(BMIn,(byte)1);
                PG.ColorSvet=0;
                // B1 keeps Konez from before this frame, so the panel and the end sound trigger
                // only on the frame where the game ends. After that the panel stays while ShowInfo
                // is set.
                boolean B1 = PG.Konez;
                Win = PG.IsWin();
                // The end of the game is tested only once the deck is empty.
                if (PG.KolStop == 0) PG.Konez = PG.GameOver() | (Win);
                Res=PG.MakeScore(Win);

                //показ инфопанели при окончании игры
                if ((!B1 & (PG.Konez)) | (PG.ShowInfo))
                {
                    BMIn = DrawInfo_PG(BMIn);
                    PG.ShowInfo = true;
                }
                if (!B1 & (PG.Konez))
                {
                    XX = 4;
                    if (Win)
                    {
                        Zv_Sound(S_KoGood);
                    }
                    else
                    {
                        Zv_Sound(S_KoBads);
                    }
                }
            }
            else
            {
                //если нужно показать движущуюся на столе карту
                if (XX == 3 & !Move & (PG.XTo != 0) & (PG.XTo != 11))
                {
                    //запоминаем летящую карту и начальную точку
                    CardFlyI = PG.AA[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]];
                    CardFlyJ = PG.BB[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]];
                    x_FlyCard = PG.aStol[PG.XMetka];
                    y_FlyCard = PG.bStol[PG.YMetka];
                    x_FlyFrom = x_FlyCard;
                    y_FlyFrom = y_FlyCard;
                    //выставляем переменные для случая, когда летим в свободный столбец
                    if (PG.XTo == 1 & PG.YTo == 1)
                    {
                        byte count = 0;
                        for (byte col = 2; col <= 9; col++)
                        {
                            if (!PG.AA[0][col][1].equals("##")) count++;
                        }
                        x_FlyTo = PG.aStol[1];
                        // The target height grows by count*10, one step per card already stored in
                        // row 0.
                        y_FlyTo = PG.bStol[1] + (P(count * 10));
                    }
                    //обычный ход на стол
                    if (PG.XTo > 1 & PG.YTo < 4)
                    {
                        x_FlyTo = PG.aStol[PG.XTo];
                        y_FlyTo = PG.bStol[PG.YTo];
                    }
                    //ставим флажок, что на месте откуда мы ушли, ничего не должно быть
                    PG.AA[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]] = "##";
                    // The source slot is emptied before the flight so the baked background does
                    // not show the card twice. CC never goes below 0.
                    PG.BB[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]] = 99;
                    if (PG.CC[PG.YMetka][PG.XMetka] >= 1) PG.CC[PG.YMetka][PG.XMetka]--;
                    if (PG.YMetka <= 3) PG.DD[PG.YMetka][PG.XMetka] = true;
                    PG.XMetka = 0;
                    PG.YMetka = 0;
                    Move = true;
                }
                //если неоходимо показать перелет карты с колоды на столбец
                if (XX == 3 & !Move & PG.XTo == 11)
                {
                    //индекс карты из остатка колоды
                    byte deckIndex = (byte)(((7 - PG.KolStop) * 10) + 34 + YY);
                    // The first 34 cards (indices 1 to 34) go to the initial layout, so the rest
                    // of the deck starts at 35 and each round of 10 uses the next ten indices.
                    // Example: KolStop 7 and YY 1 give 35; YY 10 gives 44 and drops KolStop to 6,
                    // so the next round starts at 45. With KolStop starting at 7, the highest
                    // index is 104.
                    if (YY == 10) PG.KolStop--;
                    CardFlyI = cardNames[deckIndex];
                    CardFlyJ = cardValues[deckIndex];
                    x_FlyCard = PG.aStol[10];
                    y_FlyCard = PG.bStol[1] + (P(( PG.KolStop-1) * 10));
                    x_FlyFrom = x_FlyCard;
                    y_FlyFrom = y_FlyCard;
                    //выставляем переменные для случая, когда летим в доп.столбец к колоде
                    x_FlyTo = PG.aStol[YY];
                    // The target rises by CC*2 for each card already in the extra column.
                    y_FlyTo = PG.bStol[4] - (P(PG.CC[4][YY] * 2));
                    Move = true;
                }

                //рисуем движущуюся карту в конкретном месте и показываем ее только если она сделала шаг
                if (XX == 3 & Move)
                {
                    if (!SaveMove)
                    {
                        // This is baked once per flight. The board, already without the moving
                        // card, is drawn into the background, so each animation frame only draws
                        // BMBG and the flying card.
                        BMBG=PG.DrawAllCards(BMBG,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                        BMBG=DrawKnops_PG(BMBG,(byte)1);
                        c.drawBitmap(BMBG, 0, 0, null);
                        SaveMove=true;
                    }
                    //за один кадр карта делает не более (O_Speed - 1) * 10 + 1 шагов по пикселю
                    byte step = 1;
                    // Each step moves one pixel along the longer axis and interpolates the other,
                    // so exactly one branch fires per step and the card ends exactly on the
                    // target. Example: from (100,50) to (140,70), at x 120 the y is 50 + 20*20/40
                    // = 60.
                    do
                    {
                        // step is a byte, so this limit is reachable only while O_Speed is at most
                        // 13. O_Speed 1 gives one pixel per frame, and 3 gives 21.
                        if (step > ((O_Speed - 1) * 10) + 1) break;

                        if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo >= x_FlyFrom)
                        {
                            x_FlyCard++;
                            y_FlyCard = y_FlyFrom + ((y_FlyTo - y_FlyFrom) * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo < x_FlyFrom)
                        {
                            x_FlyCard--;
                            y_FlyCard = y_FlyFrom + ((y_FlyTo - y_FlyFrom) * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo >= y_FlyFrom)
                        {
                            y_FlyCard++;
                            x_FlyCard = x_FlyFrom + ((x_FlyTo - x_FlyFrom) * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo < y_FlyFrom)
                        {
                            y_FlyCard--;
                            x_FlyCard = x_FlyFrom + ((x_FlyTo - x_FlyFrom) * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom));
                        }

                        if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo) break;

                        step = (byte)(step + 1);
                    }
                    while (true);
                    //используя полученный результат рисуем карту в этой вычисленной точке
                    if (CardFlyI.equals("00"))
                    {
                        // The name "00" draws the card back rather than a face.
                        BMIn = SOLIT.Card_B(BMIn,x_FlyCard,y_FlyCard);
                    }
                    else
                    {
                        BMIn = SOLIT.Card_W(BMIn,CardFlyI,x_FlyCard,y_FlyCard);

                    }

                    //респозиция с переприсвоением мест завершения полета и рисованием (опускаем вниз) летящей карты окончательно
                    if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo)
                    {
                        Move = false;
                        Zv_Sound(S_CardUp);
                        //если перелетаем на 1 свободный столбец
                        if (PG.XTo == 1 & PG.YTo == 1)
                        {
                            byte count = 0;
                            for (byte col = 2; col <= 9; col++)
                            {
                                if (!PG.AA[0][col][1].equals("##")) count++;
                            }
                            // The card goes to column count+2, the same slot the flight aimed at
                            // through the count*10 offset.
                            PG.AA[0][count + 2][1] = CardFlyI;
                            PG.BB[0][count + 2][1] = CardFlyJ;

                            PG.XTo = 0;
                            PG.YTo = 0;
                        }
                        //если закончили обычный ход
                        if (PG.XTo > 1 & PG.YTo < 4)
                        {
                            // The top index is raised before the store so the card lands on top of
                            // the column.
                            PG.CC[PG.YTo][PG.XTo] = (byte)(PG.CC[PG.YTo][PG.XTo] + 1);
                            PG.AA[PG.YTo][PG.XTo][PG.CC[PG.YTo][PG.XTo]] = CardFlyI;
                            PG.BB[PG.YTo][PG.XTo][PG.CC[PG.YTo][PG.XTo]] = CardFlyJ;
                            //для валета, дамы и короля - отдельный звук
                            if (CardFlyI.substring(0,1).equals("\u0412") | CardFlyI.substring(0,1).equals("\u0414") |
                                    CardFlyI.substring(0,1).equals("\u041a")) Zv_Sound(S_Stopka);
                            PG.XTo = 0;
                            PG.YTo = 0;
                        }
                        //если перелетаем на дополнительную стопку
                        if (PG.XTo == 11)
                        {
                            PG.CC[4][YY] = (byte)(PG.CC[4][YY] + 1);
                            PG.AA[4][YY][PG.CC[4][YY]] = CardFlyI;
                            PG.BB[4][YY][PG.CC[4][YY]] = CardFlyJ;
                            // YY is the target column of the current deal round. The round covers
                            // columns 1 to 10 and finishes when YY reaches 11.
                            YY++;
                            if (YY == 11)
                            {
                                PG.XTo = 0;
                                PG.YTo = 0;
                            }
                        }
                    }
                    //выходим для продолжения анимации
                    try { Thread.sleep(3); } catch (InterruptedException e) { }
                    // This schedules the next frame and returns before the end-of-game branch, so
                    // the animation keeps running until the card lands.
                    invalidate();
                    return BMIn;
                }
                //если вывод инфоменю
                if ((XX == 4) & !Move)
                {
                    //рисуем обычное игровое поле
                    BMIn = PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                    BMIn = DrawKnops_PG(BMIn,(byte)2);
                    //если висит инфопанель - рисуем ее!
                    if (PG.ShowInfo) BMIn = DrawInfo_PG(BMIn);
                }
            }
            return(BMIn);
        }


        public Bitmap DrawGame_Tulip(Bitmap bm) {
            // Здесь все команды на отрисовку игры.
            if (Move == false && SaveMove == true) LoadBG();
            SaveMove = Move;
            Canvas canvas = new Canvas(bm);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(BMBG, 0.0F, 0.0F, null);
            // These pauses block the drawing thread for one frame, then clear so they do not
            // repeat.
            if (NadoWait == 1) {
                try {
                    Thread.sleep (1000);
                }
                catch (InterruptedException ex) {}
                NadoWait = 0;
            }
            if (NadoWait == 2) {
                try {
                    Thread.sleep (300);
                }
                catch (InterruptedException ex) {}
                NadoWait = 0;
            }
            if (XX <= 2) {
                if (YY == 1) {
                    dealDeck();
                    // Every cell of the 15x5 grid is cleared to "##"/99, including row 1 and
                    // column 0, which the deal leaves empty.
                    for (byte i = 0; i <= 14; i++) {
                            for (byte j = 0; j <= 4 ; j++) {
                                    TULIP.AA[i][j] = "##";
                                    TULIP.BB[i][j] = 99;
                            }
                    }
                    int k = 1;
                    // Rows 2 to 14 by columns 1 to 4 take 52 cards, with k running from 1 to 52.
                    // Index 0 of cardNames and cardValues is never read here.
                    for (byte i= 2; i <= 14; i++) {
                            for (byte j= 1; j <= 4; j++) {
                                    TULIP.AA[i][j] = cardNames[k];
                                    TULIP.BB[i][j] = cardValues[k];
                                    k++;
                            }
                    }
                    // Only XX 0 resets the marker and the counters; XX 1 and 2 redeal with the
                    // counters kept.
                    if (XX == 0) {
                        TULIP.XMetka = 0;
                        TULIP.YMetka = 0;
                        Move = false; TULIP.XTo = 0; TULIP.YTo = 0; TULIP.Konez = false; TULIP.ShowInfo = false;
                        TULIP.LCards = 80; TULIP.LPacks = 24; TULIP.LGelds = 300; Moves = 0;
                    }
                    if (XX == 0) {
                        Zv_Sound(S_Clicks); }
                }
                bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                Pula = 1;
                bm = DrawKnops_Tulip(bm);
                if (TULIP.ShowInfo) bm = DrawInfo_Tulip(bm);
                CanToMenu = false;
                Och = 1; TULIP.XMode = 1;
                XX = 3; YY = 2;
            } else {
                    if (XX == 3 && Move == false && TULIP.XTo == 0) {
                        if (TULIP.XMode == 3) {
                            dealDeck();
                            TULIP.NewKhvost(cardNames, cardValues);
                            TULIP.XMode = 1;
                            Pula++;
                        }
                        bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                        if (TULIP.XMode == 2) {
                                bm = TULIP.DelKhvost(bm);
                                TULIP.XMode = 3;
                        }
                        bm = DrawKnops_Tulip(bm);
                        // B1 keeps the pre-frame end flag, so XX=4 and the end sound happen only
                        // on the frame where Konez first becomes true.
                        boolean B1 = TULIP.Konez;

                        // For each cell whose name starts with "К", k gains one for every empty
                        // cell directly below it, counting at most four cells down. The suit check
                        // runs only when the total is exactly 4.
                        int k= 0;
                        for (byte i= 1; i <= 14; i++) {
                            for (byte j= 1; j <= 4; j++) {
                                if (i <= 13) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##")) k++;
                                if (i <= 12) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##")) k++;
                                if (i <= 11) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##") & TULIP.AA[i+3][j].equals("##")) k++;
                                if (i <= 10) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##") & TULIP.AA[i+3][j].equals("##") & TULIP.AA[i+4][j].equals("##")) k++;
                            }
                        }
                        if (k==4 & TULIP.XMode == 1) { // Проверка, собраны ли все масти по порядку
                            byte s = 0;
                            for (byte j= 1; j <= 4; j++) {
                                for (byte i= 1; i <= 12; i++) {
                                    // Every column must have the same second character in rows 1
                                    // to 13, with BB rising by one per row. Every AA entry must
                                    // therefore be at least two characters long.
                                    if (!TULIP.AA[i][j].substring(1,2).equals(TULIP.AA[i+1][j].substring(1,2)) |
                                        TULIP.BB[i][j]+1 !=TULIP.BB[i+1][j]) s = 1;
                                }
                            }
                            if (s == 0) {TULIP.Konez = true; Win = true;}
                            // On the first two rounds a failed layout sets XMode 2. The next frame
                            // removes the tail (XMode 3), and the frame after that deals a new
                            // tail and increments Pula. A failure on round 3 ends the game as
                            // lost.
                            if (s==1 & Pula <= 2) {Zv_Sound(S_Stopka); TULIP.XMode = 2; }
                            if (s==1 & Pula == 3) {TULIP.Konez = true; Win = false;}
                        }
                        Res = TULIP.MakeScore(Win, Moves, Pula);
                        if ((!B1 & TULIP.Konez) | TULIP.ShowInfo) {bm = DrawInfo_Tulip(bm); TULIP.ShowInfo = true;}
                        if (!B1 & TULIP.Konez) {XX = 4;
                                if (Win) Zv_Sound(S_KoGood); else Zv_Sound(S_KoBads);
                        }
                        return bm;
                    }
                    // The lifted card is taken off the grid and held in CardFlyI/CardFlyJ until it
                    // lands at XTo/YTo.
                    if (XX == 3 && Move == false && TULIP.XTo != 0) {
                            CardFlyI = TULIP.AA[TULIP.XMetka][TULIP.YMetka];
                            CardFlyJ = TULIP.BB[TULIP.XMetka][TULIP.YMetka];
                        x_FlyCard = TULIP.aStol[TULIP.XMetka];
                        y_FlyCard = TULIP.bStol[TULIP.YMetka];
                        x_FlyFrom = x_FlyCard;
                        y_FlyFrom = y_FlyCard;
                        x_FlyTo = TULIP.aStol[TULIP.XTo];
                        y_FlyTo = TULIP.bStol[TULIP.YTo];
                        TULIP.AA[TULIP.XMetka][TULIP.YMetka] = "##";
                        TULIP.BB[TULIP.XMetka][TULIP.YMetka] = 99;
                        TULIP.XMetka = 0;
                        TULIP.YMetka = 0;
                        Move = true;
                    }
                    if (XX == 3 & Move) {	// Перемещение карты
                        // On the first frame of a flight the board, without the lifted card, is
                        // drawn into BMBG. Later frames then only copy that bitmap and draw the
                        // flying card on top.
                        if (SaveMove == false) {
                                BMBG = TULIP.DrawAllCards(BMBG, BMCard_NoA, BMCard_Light);
                                BMBG = DrawKnops_Tulip(BMBG);
                                canvas.drawBitmap(BMBG, 0.0F, 0.0F, null);
                                SaveMove = true;
                        }
                        // Each frame moves the card (O_Speed-1)*10+1 pixels along its longer axis,
                        // so O_Speed 1 gives 1 pixel and O_Speed 3 gives 21 pixels. The other axis
                        // is interpolated with integer division, and the loop stops on arrival so
                        // the card never overshoots.
                        for (byte i = 1; i <= (O_Speed-1)*10+1; i++) {
                            if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo >= x_FlyFrom) {
                                x_FlyCard++;
                                y_FlyCard = y_FlyFrom + (y_FlyTo-y_FlyFrom) * (x_FlyCard-x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo < x_FlyFrom) {
                                x_FlyCard--;
                                y_FlyCard = y_FlyFrom + (y_FlyTo-y_FlyFrom) * (x_FlyCard-x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo >= y_FlyFrom) {
                                y_FlyCard++;
                                x_FlyCard = x_FlyFrom + (x_FlyTo-x_FlyFrom) * (y_FlyCard-y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo < y_FlyFrom) {
                                y_FlyCard--;
                                x_FlyCard = x_FlyFrom + (x_FlyTo-x_FlyFrom) * (y_FlyCard-y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                            }
                            if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo) break;
                        }
                        // The name "00" is drawn as a face-down card.
                        if (CardFlyI.equals("00")) bm = SOLIT.Card_B(bm, x_FlyCard, y_FlyCard);
                        else bm = SOLIT.Card_W(bm, CardFlyI, x_FlyCard, y_FlyCard);
                        if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo)
                        { // Конец перемещения
                            Move = false; Zv_Sound(S_CardUp);
                            TULIP.AA[TULIP.XTo][TULIP.YTo] = CardFlyI;
                            TULIP.BB[TULIP.XTo][TULIP.YTo] = CardFlyJ;
                            TULIP.XTo = 0; TULIP.YTo = 0;
                        }
                        // The short pause and invalidate() schedule the next animation frame.
                        try { Thread.sleep(3);}
                        catch (InterruptedException ex) {}
                        invalidate();
                        return bm;
                    }
                    if (XX == 4 & !Move){
                            bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                            bm = DrawKnops_Tulip(bm);
                            if (TULIP.ShowInfo) bm = DrawInfo_Tulip(bm);

                    }
                }
            return bm;
        }

		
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
		   shuffleDeck();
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
			{ i=(byte)(UD.LenZep(UD.Ca_ai[UD.Act],13)+1);
			  // Runs exactly once and puts the card in the slot above the current top.
			  for(j=i;j<=i;j++)
			  { UD.Ca_ai[UD.Act][j]=CardFlyI;
			    UD.Ca_aj[UD.Act][j]=CardFlyJ;}
			UD.Act=0;}
			  
			// The two branches are exclusive only in this order: this one changes Act to 39, so
			// the ==1 check below no longer matches. This branch puts the card alone at slot 1 and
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
			  
			// Needs Move false because the !=1 branch above sets Act to 39 and Move to true in the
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

        /**
         * Draws account page N (22 = player info, 23 = top 10, 24 = DiDs) onto BMIn. Pages 22 and
         * 23 read from the server on every call, before any table is drawn.
         */
        public Bitmap DrawAccount(Bitmap BMIn, int N){
                int i;int j; // Локальные переменные
                Canvas c = new Canvas(BMIn);Paint paint = new Paint();
                Bitmap bitmap;Bitmap BG0;Bitmap ArL;
                paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
                Boolean InfoGGood; Boolean InfoGGood1; String Place;Boolean LestOpen;
                int T=0; int H=0; int F=0; int O=0;
                int W[] = new int[10];
                // ******************************************************************************************
                // The background goes onto the canvas first so the title and tables are drawn over
                // it.
                BG0 = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
               	c.drawBitmap(BG0,null, new Rect(0,0,Wi,Hi),paint); // Основной фон приложения
                  // ******************************************************************************************V
                bitmap=GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_",W_L), P(30),Color.YELLOW, 0, Wi, P(30),(byte)4);
                if (N>=22){
                        ArL = BitmapFactory.decodeResource(getResources(),R.drawable.accl);
                        c.drawBitmap(ArL,null, new Rect(aBtnPr,bBtnPr,cBtnPr,dBtnPr),paint); // Стрелка Влево
                }
                // Arrows depend on N: page 22 and page 23 get both arrows, page 24 gets only the
                // left arrow, and pages below 22 get only the right arrow.
                if (N<=23){
                        ArL = BitmapFactory.decodeResource(getResources(),R.drawable.accr);
                        c.drawBitmap(ArL,null, new Rect(aBtnNe,bBtnNe,cBtnNe,dBtnNe),paint); // Стрелка Вправо
                }
                // ******************************************************************************************
if (N==22){
                W[0] = P(10); W[1] = Wi/2; W[2] = Wi-P(10); T = P(70);
                H=P(33);F=P(23);O=P(30);
                // Считываем пользователя с сервера
                SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                // InfoGGood1 means the user read succeeded. InfoGGood also needs the place read to
                // succeed. Place stays "-" unless the place read runs.
                InfoGGood=false;InfoGGood1=InfoGGood;Place="-";
                if (SOLIT0.WTGood==true){
                        InfoGGood1=true;
                }
                if (InfoGGood1==true){
                        Place=GAMES.UsersReadPlace(SOLIT0.AcGame.Rating,GAMES.AcGameID);
                        if (GAMES.WTGood==true){
                                // parseInt throws NumberFormatException unless the returned place
                                // is a plain decimal integer.
                                SOLIT0.AcGame.Place=Integer.parseInt(Place);
                                InfoGGood=true;
                        }
                }
                // Формируем таблицу
               bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcInfoG_",W_L), P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                // Nine rows: row i spans T+H*i to T+(i+1)*H. With T=P(70) and H=P(33), row 2
                // starts at P(70)+2*P(33). Odd rows get the red gradient and even rows the yellow
                // one.
                for (i=0;i<=8;i++){
                        if (((i%2)==1)){GAMES.Gradient(bitmap, 255, 100, 100, 255, 255, 255, W[0],T+H*i,W[2],T+(i+1)*H);}
                        if (((i%2)==0)){GAMES.Gradient(bitmap, 255, 255, 100, 255, 255, 255, W[0],T+H*i,W[2],T+(i+1)*H);}
                        paint.setColor(Color.argb(255,128,0,0));paint.setStyle(Paint.Style.STROKE);
                        // Two cells per row, between W[0], W[1] and W[2]. The +1 makes
                        // neighbouring frames share their edge line.
                        for (j=0;j<=1;j++){ c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);} // Рамка вокруг клетки
                        paint.setStyle(Paint.Style.FILL); String MYGAME="";
                        // Тексты первого столбца
                        if (SolInd==71){MYGAME=GetStr("L_Game071_",W_L);}
                        if (SolInd==12){MYGAME=GetStr("L_Game012_",W_L);}
                        if (SolInd==17){MYGAME=GetStr("L_Game017_",W_L);}
                        if (SolInd==18){MYGAME=GetStr("L_Game018_",W_L);}
                        if (SolInd==19){MYGAME=GetStr("L_Game019_",W_L);}
                        // Row text baseline is row top plus F. Labels start O inside the left
                        // cell, and values end O before the right edge.
                        if (i==0){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcGame_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==0){bitmap=GAMES.MyWrite3D(bitmap, MYGAME, P(24), Color.RED,W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                       if (i==1){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlayer_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==2){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcRating_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==3){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlace_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==4){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcKons_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==5){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcBest_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==6){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcZikls_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==7){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcCurrKon_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==8){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcCurrSco_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        // Тексты второго столбца если пользователь сыгран
                        LestOpen=false;boolean TOT; TOT=(!GAMES.AcUser.Nick.equals("")); LestOpen=(InfoGGood&TOT); if ((GAMES.AcOpen>=2)&LestOpen){
                                if (i==1){bitmap=GAMES.MyWrite3D(bitmap, GAMES.AcUser.Nick, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==2){bitmap=GAMES.MyWrite3D(bitmap, GAMES.PlusZero2(SOLIT0.AcGame.Rating), P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==3){bitmap=GAMES.MyWrite3D(bitmap, Place, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==4){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Kon, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==5){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Best, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==6){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Sessions, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==7){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.KonL, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==8){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Score, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                        }
                        // Row 0 keeps the game name. Rows 1 to 8 get "No Connect" whenever either
                        // server read failed.
                        if ((i>0)&(InfoGGood==false)){bitmap=GAMES.MyWrite3D(bitmap, "No Connect", P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                }
} // ACcount22***************************************************************************************************
if (N==23){
                // Seven column edges give six columns: number, nick, country, sex, city, rating.
                W[0] = P(10); W[1] = P(50); W[2] = P(220); W[3] = P(400); W[4] = P(440); W[5] = P(620); W[6] = Wi-P(10); T = P(70);
                H=P(28);F=P(20);O=P(8);
                // Считываем топ-10 с сервера
                GAMES.UsersReadTop10(GAMES.AcGameID);
                InfoGGood=false;InfoGGood1=InfoGGood;
                if (GAMES.WTGood==true){
                        InfoGGood1=true;
                }
                // Формирование таблицы
                bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcTop10R_",W_L), P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                // Row 0 is the header and rows 1 to 10 are places 1 to 10, so AcTop10 is read at
                // indices 1 to 10.
                for (i=0;i<=10;i++){
                        if (i==0){GAMES.Gradient(bitmap, 255, 100, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        if (((i>0)&(((i%2)==1)))){GAMES.Gradient(bitmap, 100, 255, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        if (((i>0)&(((i%2)==0)))){GAMES.Gradient(bitmap, 255, 255, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        paint.setColor(Color.argb(255,128,0,0));paint.setStyle(Paint.Style.STROKE);
                        for (j=0;j<=5;j++){ c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);} // Рамка вокруг клетки
                        paint.setStyle(Paint.Style.FILL);
                        // Первая строка таблицы
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, "\u2116", P(20), Color.argb(255,128,0,0), W[0], W[1], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Nick_",W_L), P(20), Color.argb(255,128,0,0), W[1], W[2], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, "C", P(20), Color.argb(255,128,0,0), W[2], W[3], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Sex_",W_L), P(20), Color.argb(255,128,0,0), W[3], W[4], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1City_",W_L), P(20), Color.argb(255,128,0,0), W[4], W[5], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcRating_",W_L), P(20), Color.argb(255,128,0,0), W[5], W[6], (i)*H+T+F, (byte)4);}
                        // Остальные строки таблицы
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, i+".", P(20), Color.RED, W[0], W[1], (i)*H+T+F, (byte)4);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]+O, W[2], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Country, P(20), Color.RED, W[2]+O, W[3], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3], W[4], (i)*H+T+F, (byte)4);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]+O, W[5], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20), Color.RED, W[5], W[6]-P(10), (i)*H+T+F, (byte)6);}}
                        // "No Connect" goes into the nickname column of all ten rows when the
                        // top-10 read failed.
                        if ((i>=1)&(InfoGGood1==false)){bitmap=GAMES.MyWrite(bitmap, "No Connect", P(20), Color.RED, W[1], W[2], (i)*H+T+F, (byte)6);}
                }
} // TOP10***************************************************************************************************************
                if (N==24){
                        	bitmap = GAMES.MyWrite3D(bitmap, "DiDs", P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                        	ArL = BitmapFactory.decodeResource(getResources(),R.drawable.dids1);
                        	c.drawBitmap(ArL,null, new Rect(P(30),P(85),P(30)+P(64),P(85)+P(64)),paint); // Монетка DiDs   30,85  64x64
                        	ArL = BitmapFactory.decodeResource(getResources(),R.drawable.dids2);
                        	// Centred picture: Wi/2 minus and plus P(80) gives a width of P(160),
                        	// matching its height.
                        	c.drawBitmap(ArL,null, new Rect(Wi/2-P(80),P(85),Wi/2+P(80),P(85)+P(160)),paint); // Картинка DiDs по центру, 160x160
                        	// The DiDs balance R04 is written at P(170), over the centred picture.
                        	bitmap=GAMES.MyWrite3D(bitmap, ""+GAMES.AcUser.R04, P(44),Color.YELLOW, 0, Wi, P(170),(byte)4);
                                        // Логика активных кнопок DiDs и лицензии
                                        LestOpen=(GAMES.AcUser.R04>=GAMES.Price);   LestOpen=(GAMES.Price!=0)&(LestOpen)&(GAMES.AcOpen>=2);   LestOpen=(!GAMES.LicOnLine)&LestOpen;
                                        // The top-up button needs only AcOpen at least 2,
                                        // regardless of balance or licence.
                                        Boolean PopolOpen=(GAMES.AcOpen>=2);
                                        bitmap = DrawButton(bitmap, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_",W_L), "", "", "red", 0, PopolOpen);
                                        bitmap = DrawButton(bitmap, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2, GetStr("L_AcBuyLic_",W_L), "", "", "red", 0, LestOpen);
                                        
                                // Состояние лицензии -------------------------------------------------------
                                        if (GAMES.LicOnLine){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsBuyLic2_",W_L), P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
                                        // The three licence messages are mutually exclusive. A
                                        // negative Price with no licence online shows none of
                                        // them.
                                        if (!GAMES.LicOnLine&(GAMES.Price>0)){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsLicSt_",W_L)+" "+GAMES.Price+" DiDs", P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
                                        if (!GAMES.LicOnLine&(GAMES.Price==0)){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsLicRd_",W_L), P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
}
                // ******************************************************************************************
                bitmap = DrawButton(bitmap, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "", "", "red", 0, true);
                return(bitmap);
	
	} // Показ Аккаунта


        @Override
        protected void onDraw(Canvas canvas) {

            // The first frame only paints the wait screen, switches to Mode -1 and requests
            // another frame, so the wait screen is on display while the slower setup in the Mode
            // -1 branch runs.
            if (PleaseWait) {
                Mode=-1;
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                String S="Please Wait...";
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W, H, paint);
                paint.setColor(Color.RED);
                paint.setTextSize(30);
                Rect bounds=new Rect(0,0,0,0);
                paint.getTextBounds(S, 0, S.length(), bounds);
                BMClock=BitmapFactory.decodeResource(getResources(),R.drawable.clock);
                canvas.drawBitmap(BMClock,W/2-24,H/2-50,null);
                canvas.drawText(S,W/2-bounds.width()/2,H/2-bounds.height()/2+50,paint);
                PleaseWait=false;
                invalidate();
            }
            else if (Mode==-1) {
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W, H, paint);
                //Кнопка Ок:
                paint.setColor(Color.argb(255, 255, 100, 100));
                canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);
                String S="Ok";
                paint.setColor(Color.WHITE);
                // Text size scales with width against a 900-pixel base: W=900 gives 30, W=1080
                // gives 36.
                paint.setTextSize(W*30/900);
                Rect bounds=new Rect(0,0,0,0);
                paint.getTextBounds(S, 0, S.length(), bounds);
                // Centring: x = W/2 - width/2, so W=900 with text 40 wide starts at x=430.
                canvas.drawText(S, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);

                GAMES.imei = GAMES.getDeviceName();
                GAMES.LicKeyY=LicKeyYYY;
                GAMES.LicKeyN=LicKeyNNN;

                // First stays true through this branch and is cleared only after LoadBitmaps in
                // the drawing branch, so these blocks repeat on every pass here while Mode is -1.
                if (First) {
                    GAMES.N_G = N_G;
                    GAMES.V_G = V_G;
                    GAMES.L_G = L_G;
                    GAMES.VGT = VGT;
                    GAMES.X_G = N_G;
                }
                if (First) {
                    LoadChampions(true);
                    GAMES.ReadLinkWT();
                    GAMES.ReadLinkStat();
                }
                if (First & (!NewName.equals("Sample-Player"))){
                    // X_G is forced to N_G only while the stats are written and restored
                    // afterwards, so the caller's value survives.
                    int SG=GAMES.X_G;
                    GAMES.X_G=N_G;
                    GAMES.NullStat();
                    GAMES.Stat[3]=1;
                    //Инсталляция
                    if (!OWasRun) {
                        GAMES.Stat[4]=1;
                    }
                    GAMES.ServerWriteStat3(GAMES.Stat);
                    GAMES.X_G=SG;
                }
                OWasRun=true;
                SaveChampions();

                if (First) {
                    GAMES.AcOpen = 1;
                    GAMES.AcIsOnDisk = false;
                    GAMES.AcGameID = GetAcGameID(SolInd);
                    GAMES.Index = "indexsol.php";
                    GAMES.AcGameOn=false;
                    GAMES.ShowAdvKey=ShowAdvKeyL;
                    GAMES.ReadShowAdv();
                    if (LoadAcc()) {
                        GAMES.AcIsOnDisk = true;
                        GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
                        // AcOpen becomes 2 only on a "0" result; the licence branch below turns 2
                        // into 3 after reading the game, so that read happens once.
                        if (GAMES.ResultPOST.equals("0")) {
                            GAMES.AcOpen = 2;
                        }
                        if (GAMES.ResultPOST.equals("0")) {
                            String L=GAMES.UsersReadLics(N_G <= 80);
                            boolean z=GAMES.WTGood;
                            // This takes the single character at 1-based position N_G, e.g. index
                            // 70 for N_G=71. The length check keeps that index in range, and it is
                            // used only when WTGood is set.
                            if ( (L.length()>=80) & z ) {
                                //Данные о лицензиях с Сервера
                                GAMES.LicOnLine=L.substring(N_G-1, N_G).equals("Y");
                            }
                        }
                    }
                    // Only slots 1..10 are filled, so AcTop10 needs at least 11 entries.
                    for (int q=1; q<=10; q++) {
                        GAMES.AcTop10[q]=new GAMES.TDiDTop10();
                    }
                    GAMES.KeyNews=KeyNews;
                    GAMES.ReadPay();
                }

                //Демо
                GAMES.Demo=true;
                if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
                {
                    GAMES.LicStat = 0;
                }
                if (GAMES.LicStat != 0) {
                    GAMES.ReadDemo();
                }
                if (GAMES.LicStat == 0) {
                    GAMES.Demo = false;
                }
                if (GAMES.LicStat == 1) {
                    GAMES.Demo = false;
                }
                if (GAMES.LicOnLine) {
                    GAMES.Demo = false;
                }

                //Надпись о лицензии
                if ((GAMES.LicStat <= 1) | GAMES.LicOnLine) {
                    String S3 = "";
                    if (GAMES.AcOpen == 2) {
                        GAMES.AcOpen = 3;
                        SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    }
                    if ((GAMES.LicStat == 0) & GAMES.LicOnLine) {
                        S3 = "License: Online+Full";
                    }
                    if ((GAMES.LicStat == 1) & GAMES.LicOnLine) {
                        S3 = "License: Online+FreeWare";
                    }
                    if ((GAMES.LicStat >= 2) & GAMES.LicOnLine) {
                        S3 = "License: Online";
                    }
                    if ((GAMES.LicStat == 0) & (!GAMES.LicOnLine)) {
                        S3 = "License: Full";
                    }
                    if ((GAMES.LicStat == 1) & (!GAMES.LicOnLine)) {
                        S3 = "License: FreeWare";
                    }
                    paint.setColor(Color.RED);
                    paint.setTextSize(W*25/900);
                    paint.getTextBounds(S3, 0, S3.length(), bounds);
                    canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                }

                //Нет лицензии: предупреждение
                if ( (GAMES.LicStat >= 2) & (!GAMES.LicOnLine) ) {
                    Zv_Sound(S_DemoLi);
                    String S3 = "";
                    if (GAMES.LicStat == 2) {
                        S3 = "I can not license the game! No Internet? Click me!";
                    }
                    if (GAMES.LicStat == 3) {
                        S3 = "The game is no longer freeware! Click me!";
                    }
                    paint.setColor(Color.argb(255, 255, 100, 100));
                    // The band runs from H/20 to 3H/20; with H=1600 that is 80..240, and the text
                    // centre falls near 144.
                    canvas.drawRect(10, H * 1 / 20, W - 10, H * 3 / 20, paint);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(W*25/900);
                    paint.getTextBounds(S3, 0, S3.length(), bounds);
                    canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                }
            }
            else {

            // Mode is tested by separate ifs, so a mode changed in one block (5 to 1, 12 to 6) is
            // drawn by the later blocks in the same frame.
            if (First) {
                LoadBitmaps();
                First = false;
                FirstInMenu = true;
            }

            if (Mode==10) {
                BMDraw=DrawStat(BMDraw,GAMES.WTState);
                canvas.drawBitmap(BMDraw,0,0,null);
                // State 1 is drawn for one frame, then moved to 2 and redrawn.
                if (GAMES.WTState==1) {
                    GAMES.WTState=2;
                    invalidate();
                }
            }

            //Проверка ключа лицензии
            if (Mode==12) {
                    // The sound plays only on a change into state 0. A wrong key is cleared and
                    // the warning sound replays only while unlicensed offline. Both paths save and
                    // return to the menu.
                    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                        if (GAMES.LicStat!=0)
                            Zv_Sound(S_FiGood);
                        GAMES.LicStat=0;
                        GAMES.Demo=false;
                    } else {
                            GAMES.DiDKey="";
                            if ( (GAMES.LicStat >= 2) & (!GAMES.LicOnLine) ) {
                                Zv_Sound(S_DemoLi);
                            }
                        }
            SaveChampions();
            Mode=6;
            }

            if ((Mode>=22) & (Mode<=26)) {
                BMDraw=DrawAccount(BMDraw,Mode);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // The menu redraws itself continuously, about every 10 ms plus drawing time.
            if (Mode==6) {
                BMDraw=DrawMenu(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                invalidate();

                if (FirstInMenu) {
                    FirstInMenu = false;
                }

            }

            if (Mode==7) {
                BMDraw=DrawReadWT(BMDraw,GAMES.WTState);
                canvas.drawBitmap(BMDraw,0,0,null);
                if (GAMES.WTState==1) {
                    GAMES.WTState=2;
                    invalidate();
                }
            }

            if (Mode==8) {
                BMDraw=DrawAdvR(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if (Mode==5) {
                Mode=1;
                // An empty name is replaced by the "novichok" string resource.
                if (NewName.equals("")) {
                    NewName= MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                }
                // Only players 1..3 get the name, but country, city and sex go to Players[NPlayer]
                // for any value.
                if (NPlayer==1)
                    Players[1][1] = NewName;
                if (NPlayer==2)
                    Players[2][1] = NewName;
                if (NPlayer==3)
                    Players[3][1] = NewName;
                Players[NPlayer][4] = NewCountry;
                Players[NPlayer][5] = NewCity;
                Players[NPlayer][6] = NewSex;
            }

            if (Mode==9) {
                // Other SolInd values leave BMDraw unchanged.
                if (SolInd==71) {
                    BMDraw=DrawRules_Klondike(BMDraw);
                }
                if (SolInd==18) {
                    BMDraw=DrawRules_Book(BMDraw);
                }
                if (SolInd==12) {
                    BMDraw=DrawRules_PG(BMDraw);
                }
                if (SolInd==19) {
                    BMDraw=DrawRules_Tulip(BMDraw);
                }
                if (SolInd==17) {
                    BMDraw=DrawRules_UD(BMDraw);
                }
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if ((Mode==1) & (MyStop==0)) {
                if (SolInd==71) {
                    BMDraw=DrawGame_Klondike(BMDraw);
                }
                if (SolInd==18) {
                    BMDraw=DrawGame_Book(BMDraw);
                }
                if (SolInd==12) {
                    BMDraw=DrawGame_PG(BMDraw);
                }
                if (SolInd==19) {
                    BMDraw=DrawGame_Tulip(BMDraw);
                }
                if (SolInd==17) {
                    BMDraw=DrawGame_UD(BMDraw);
                }
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // MyStop 1 or 2 reuses the last bitmap without drawing the game again.
            if ((Mode==1) & (MyStop==1)) {
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if ((Mode==1) & (MyStop==2)) {
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // Once Move is set, MyStop is reset and a new frame draws the game again.
            if ((Mode==1) & (MyStop>=1) & Move) {
                MyStop=0;
                invalidate();
            }

            if ((Mode==0)) {
                BMDraw=DrawError(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            }

        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN is acted on. Each hit test uses strict bounds, so touches on an
            // edge miss.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();   touchY = event.getY();
                boolean DoIt=true;
                MyStop=0;
                // Hit tests mix raw pixel rectangles with fractions of the measured view size.
                int W = getMeasuredWidth(), H = getMeasuredHeight();
                //Hit - попадание в кнопку, DoIt - касание ещё не обработано
                boolean Hit;
                //Режим -1: возврат в меню или переход на страницу оплаты.......................
                Hit = DoIt & Mode == -1 & touchX > W / 4 & touchX < W * 3 / 4 & touchY > H * 2 / 5;
                // In Mode -1, the middle half of the width between 2/5 and 3/5 of the height
                // returns to the menu. Example: H 480 gives y 192..288.
                if (touchY < H * 3 / 5 & Hit)  {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    Mode=6;
                }
                // The payment link uses the strip from 1/20 to 3/20 of the height (y 24..72 for H
                // 480). It works only when LicStat is at least 2 and there is no online license.
                Hit = DoIt & Mode == -1 & touchX > 10 & touchX < W - 10 & touchY > H * 1 / 20 & touchY < H * 3 / 20 & GAMES.LicStat>=2;
                if (GAMES.LicOnLine==false & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    String url = GAMES.LinkPay;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // When the touch arrived in Mode -1, the Mode -1 handlers are the only ones that
                // run. After the return to the menu, Mode is already 6, so control falls into the
                // else branch with DoIt false and only the final redraw runs.
                if (Mode == -1) { invalidate(); }
                else {
                //Раздел Help.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aHelp & touchX < cHelp & touchY > bHelp & touchY < dHelp;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    String url = LinkHelp;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел аккаунтов.................................................................................
                Hit = DoIt & Mode == 6 & touchX > aAcc & touchX < cAcc & touchY > bAcc & touchY < dAcc;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    Mode=ModeAcc;
                    Zv_Sound(S_Clicks);
                    // The macc layout is shown only for page 21; pages 22 to 24 stay drawn by this
                    // view.
                    if (Mode==21) { Ok12=1;setContentView(R.layout.macc); }
                }
                //Раздел Earth.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aEarth & touchX < cEarth & touchY > bEarth & touchY < dEarth;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false; Mode=7; GAMES.WTState=1;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                Hit = DoIt & Mode == 7 & touchX > aReadWTAn & touchX < cReadWTAn & touchY > bReadWTAn & touchY < dReadWTAn;
                // The two window toggles flip ShowWindows between 2 and 3. Clearing DoIt keeps the
                // second test from flipping it straight back.
                if (GAMES.ShowWindows==3 & Hit) {
                    DoIt=false;
                    GAMES.ShowWindows=2;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 7 & touchX > aReadWTAc & touchX < cReadWTAc & touchY > bReadWTAc & touchY < dReadWTAc;
                if (GAMES.ShowWindows==2 & Hit) {
                    DoIt=false;
                    GAMES.ShowWindows=3;
                    Zv_Sound(S_Clicks);
                }
                // This catch-all must stay after the window toggles: any other touch in Mode 7
                // returns to the menu.
                if (Mode==7 & DoIt)  {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                //Раздел Stat......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aStat & touchX < cStat & touchY > bStat & touchY < dStat;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false; Mode=10; GAMES.WTState=1;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                //Раздел Like......................................................................................
                Hit = DoIt & Mode == 10 & touchX > aBtnLike & touchX < cBtnLike & touchY > bBtnLike & touchY < dBtnLike;
                if (OWasLike==false & Hit) {
                    DoIt=false;
                    String T1 = ""; boolean B=true;
                    // T1 is a run of spaces as long as NewName, used as a same-length buffer. Each
                    // character rated 0 or 2 by GoodSymbol2 becomes "_". B stays true only if
                    // every character was replaced.
                    for (int i=1; i<=NewName.length(); i++) { T1=T1+" "; }
                    StringBuffer S1 = new StringBuffer(T1);
                    if (NewName.length()<=1)  { NewName=NAME0; }
                    else {
                        for (int i = 1; i <= NewName.length(); i++) {
                            if (GoodSymbol2(NewName.substring(i - 1, i)) == 0 | GoodSymbol2(NewName.substring(i - 1, i)) == 2) {
                                S1.setCharAt(i - 1, '_');
                            }
                            else { S1.setCharAt(i - 1, NewName.charAt(i - 1)); B=false; }
                        }
                    }
                    NewName = S1.substring(0, S1.length());
                    // For names of length 0 or 1, NAME0 set above is overwritten with the blank
                    // buffer. Because B stayed true, NAME0 is put back here.
                    if (B) { NewName=NAME0; }
                    // X_G is set to N_G only for the write and is restored even when the write
                    // fails.
                    int SaveXG = GAMES.X_G; GAMES.X_G=N_G;
                    GAMES.ServerWriteStat2(1, NewName);
                    GAMES.X_G = SaveXG;
                    // OWasLike is set only on success, so a failed send can be retried by pressing
                    // Like again.
                    if (GAMES.WTGood) {
                        OWasLike = true;
                        SaveChampions();
                        Zv_Sound(S_Stopka);
                        invalidate();
                    }
                    else{ Zv_Sound(S_CardUp); }
                }
                Hit = DoIt & Mode == 10;
                // Any touch off the Like button in Mode 10 returns to the menu. On the button
                // after a successful like, nothing happens.
                if (((touchX > aBtnLike) & (touchX < cBtnLike) & (touchY > bBtnLike) & (touchY < dBtnLike))==false & Hit) {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                //Раздел KeyL.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aKeyL & touchX < cKeyL & touchY > bKeyL & touchY < dKeyL;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    Mode=11; Ok12=1;
                    setContentView(R.layout.mkey);
                    Mode=11;
                    Zv_Sound(S_Clicks);
                }
                //20 нажатий подряд по заголовку сбрасывают ключ
                Hit = DoIt & Mode == 6 & touchX > aCaption & touchX < cCaption & touchY > bCaption & touchY < dCaption;
                // DeleteKey counts caption hits. On the 20th, the license is set to LicStat 3 in
                // demo mode, the key is cleared and the name becomes "Tester-QA", which also
                // disables ads below.
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    DeleteKey++;
                    if (DeleteKey==20) {
                        GAMES.LicStat=3; GAMES.Demo=true; DeleteKey=0;
                        Zv_Sound(S_DemoLi);
                        GAMES.DiDKey=""; NewName="Tester-QA"; SaveChampions();
                    }
                }
                Hit = DoIt & Mode == 6;
                // Any other Mode 6 touch still unconsumed here resets the count, so the 20 hits
                // must come in a row. Touches taken by the earlier menu buttons do not reset it.
                if (((touchX > aCaption) & (touchX < cCaption) & (touchY > bCaption) & (touchY < dCaption))==false & Hit) {
                    DeleteKey=0;
                }
                //Раздел Exit.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit
                        & touchY < dBtnExit;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    System.exit(Res);
                }
                    //Раздел Account........................................................................................
                    Hit = DoIt & Mode == 6 & touchX > aBtnSend & touchX < cBtnSend & touchY > bBtnSend & touchY < dBtnSend & ModeMenu == 5;
                        // B is reused by the ad checks below. A send is allowed only when WTPlaceX
                        // is "-1" or NOCONNECT0 and WTState is not 2.
                        boolean B = GAMES.WTPlaceX.equals("-1");
                        B = B | GAMES.WTPlaceX.equals(NOCONNECT0);
                        if (GAMES.WTState!=2 & B & Hit) {
                            DoIt=false;
                            GAMES.WTState=1;
                        }
                    Hit = DoIt & Mode == 6 & touchX > aBtnPasp & touchX < cBtnPasp & touchY > bBtnPasp & touchY < dBtnPasp & ModeMenu == 5;
                    if (GAMES.WTAccount==false & Hit) {
                        DoIt=false;
                        setContentView(R.layout.main); Mode=4;
                        Zv_Sound(S_Clicks);
                    }
                Hit = DoIt & Mode == 6 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit
                        & touchY < dBtnExit;
                // In ModeMenu 2 and above, the exit rectangle acts as Back. In ModeMenu 4 outside
                // demo mode it leads to ModeMenu 5 and resets WTPlaceX and WTState so that a send
                // is possible. Everything else returns to ModeMenu 1.
                if (ModeMenu >= 2 & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    if (ModeMenu==5) {
                        // An ad needs all of the following: ShowAdv set, an ad ready, a name other
                        // than "Tester-QA", LicStat at least 1, and no online license.
                        B = UnityAds.isReady() & NewName.equals("Tester-QA") == false;
                        if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                    }
                    if (ModeMenu == 4 & GAMES.Demo == false) { ModeMenu = 5; GAMES.WTPlaceX = "-1";  GAMES.WTState=0; }
                    else { ModeMenu = 1; }
                }
                //Раздел ссылки..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aAbLink3 & touchX < cAbLink3 & touchY > bAbLink3 & touchY < dAbLink3;
                if (ModeMenu == 2 & Hit) {
                    DoIt=false;
                    String url = L_Link11;
                    if (N_Link == 2) { url = L_Link21; }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnTh & touchX < cBtnTh & touchY > bBtnTh & touchY < dBtnTh;
                if (ModeMenu == 2 & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    String url = LinkYandex;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел АБ..........................................................................
                KLONDIKE.TKlondikeTouch InfoK;
                Hit = DoIt & Mode == 6 & touchX > aBtnAb & touchX < cBtnAb & touchY > bBtnAb & touchY < dBtnAb;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    // Math.random()*2+1 lies in [1, 3), so N_Link is 1 or 2. Example: 0.7 gives
                    // 2.4, which becomes 2.
                    ModeMenu = 2; N_Link=(byte)(Math.random()*2.0+1.0);
                    Zv_Sound(S_Clicks);
                }
                //Раздел ОП..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnOp & touchX < cBtnOp & touchY > bBtnOp & touchY < dBtnOp;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    ModeMenu = 3;
                    Zv_Sound(S_Clicks);
                }
                // The same rectangles serve several option pages. NOpt selects the page, so only
                // one item can fire per touch.
                Hit = DoIt & Mode == 6 & touchX > aOpItm11 & touchX < cOpItm11 & touchY > bOpItm11 & touchY < dOpItm11 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    if (W_L==0) { W_L = 1; }
                    else { W_L = 0; }
                    LoadCaption();
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    // O_Speed cycles 1..15. O_CardSet cycles 1..3 and O_CardBack and O_BG cycle
                    // 1..7; the value that reaches the limit wraps to 1.
                    O_Speed++; if (O_Speed>=16) { O_Speed=1; }
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm31 & touchX < cOpItm31 & touchY > bOpItm31
                        & touchY < dOpItm31 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    if (O_SoundW) { O_SoundW=false; }
                    else { O_SoundW=true; }
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpBtn & touchX < cOpBtn & touchY > bOpBtn & touchY < dOpBtn & ModeMenu == 3;
                if (NOpt == 2 & Hit) {
                    DoIt=false;
                    O_CardSet++; if (O_CardSet>=4) { O_CardSet=1; }
                    SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpBtn & touchX < cOpBtn & touchY > bOpBtn & touchY < dOpBtn & ModeMenu == 3;
                if (NOpt == 3 & Hit) {
                    DoIt=false;
                    O_CardBack++; if (O_CardBack>=8) { O_CardBack=1; }
                    SOLIT.LoadDeck(O_CardBack, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 4 & Hit) {
                    DoIt=false;
                    FreeBitmaps_Ind(SolInd);
                    // The cycle is 71, 12, 17, 18, 19 and back to 71. Any other value is left
                    // unchanged. Old bitmaps are freed before the change, and new ones are loaded
                    // after.
                    if (SolInd==71) { SolInd = 12; }
                    else { if (SolInd==12) { SolInd = 17; }
                        else { if (SolInd==17) { SolInd = 18; }
                            else { if (SolInd==18) { SolInd = 19; }
                                else { if (SolInd==19) { SolInd = 71; } } } } }
                    LoadBitmaps_Ind(SolInd);
                    // These steps depend on the new SolInd. X_G and AcGameID must be updated
                    // before UsersReadGameSOL reads the account record.
                    MaxPageR=GetMaxPage(); NPageR=1;
                    LoadChampions(false);
                    SaveChampions();
                    RecountXYInd(SolInd);
                    GAMES.X_G=SolInd;
                    GAMES.AcGameID=GetAcGameID(SolInd);
                    SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    LoadCaption();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 5 & Hit) {
                    DoIt=false;
                    O_BG++; if (O_BG>=8) { O_BG=1; }
                    CreateBG();
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                //Стрелки ОП.........................................................................
                Hit = DoIt & Mode == 6 & touchX > aOpArL & touchX < cOpArL & touchY > bOpArL & touchY < dOpArL & ModeMenu == 3
                        & NOpt >= 2;
                // NOpt stays in 1..5. Left needs at least 2 and right at most 4.
                if (NOpt <= 5 & Hit) {
                    DoIt=false;
                    NOpt--;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpArR & touchX < cOpArR & touchY > bOpArR & touchY < dOpArR & ModeMenu == 3
                        & NOpt >= 1;
                if (NOpt <= 4 & Hit) {
                    DoIt=false;
                    NOpt++;
                    Zv_Sound(S_Clicks);
                }
                //Раздел АВ..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnPl1 & touchX < cBtnPl1 & touchY > bBtnPl1 & touchY < dBtnPl1;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    NPlayer = 1;
                    // A slot still holding the "novichok" name first goes to the name-entry layout
                    // (Mode 4). Any other name starts play directly (Mode 1).
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    // Kon is already incremented, but the slot is blanked to the "novichok" name
                    // with score and count "0" just for SaveChampions. The real values are
                    // restored right after, so the running game keeps them in memory.
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl2& touchX < cBtnPl2& touchY > bBtnPl2 & touchY < dBtnPl2;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    NPlayer = 2;
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl3& touchX < cBtnPl3& touchY > bBtnPl3 & touchY < dBtnPl3& ModeMenu == 1;
                // Slot 3 acts as a local player only while AcOpen is 2 or less. With AcOpen 3 the
                // same rectangle starts an account game below, and the two AcOpen tests keep them
                // exclusive.
                if (GAMES.AcOpen<=2 & Hit) {
                    DoIt=false;
                    NPlayer = 3;
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl3& touchX < cBtnPl3& touchY > bBtnPl3 & touchY < dBtnPl3& ModeMenu == 1;
                if (GAMES.AcOpen==3 & Hit) {
                    DoIt=false; Boolean InfoGGood;
                    // Starting an account game saves the record with Kon one higher, Rating passed
                    // through AcRatingDown and KonL and Score at 0. The game starts only when both
                    // the read and the save leave WTGood true; otherwise a "No Connect!" toast is
                    // shown and the menu stays.
                    SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    InfoGGood=false; if (SOLIT0.WTGood) { InfoGGood=true; }
                    boolean Bo = false;
                    if (InfoGGood) {
                        int SaveK=SOLIT0.AcGame.Kon; double SaveR=SOLIT0.AcGame.Rating;
                        SOLIT0.AcGame.Kon=SOLIT0.AcGame.Kon+1;
                        // Kon is incremented before it is passed, so the rating function sees the
                        // count that includes this game.
                        SOLIT0.AcGame.Rating=GAMES.AcRatingDown(SOLIT0.AcGame.Rating, SOLIT0.AcGame.Kon, 1.0, CrushAc, MaxKons);
                        int SaveKonL=SOLIT0.AcGame.KonL, SaveScore=SOLIT0.AcGame.Score;
                        SOLIT0.AcGame.KonL=0;
                        SOLIT0.AcGame.Score=0;
                        SOLIT0.UsersSaveGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, SOLIT0.AcGame);
                        Bo=SOLIT0.WTGood;
                        // If the save fails, Kon and Rating are rolled back. KonL and Score are
                        // restored locally in every case. After a successful save, memory keeps
                        // the session progress while the saved record holds zeros for those two
                        // fields.
                        if (Bo==false) { SOLIT0.AcGame.Kon=SaveK; SOLIT0.AcGame.Rating=SaveR; }
                        SOLIT0.AcGame.KonL=SaveKonL; SOLIT0.AcGame.Score=SaveScore;
                    }
                    GAMES.AcGameOn=Bo;
                    if (Bo) { Toast.makeText(MainActivity.this.getApplicationContext(), GetStr("L_AcMes3_", W_L),
                            Toast.LENGTH_LONG).show();
                        NPlayer = 3; Mode = 1;
                        XX = 0;
                        YY = 1;
                        FreeMenu();
                        SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                        LoadBG();
                    }
                    if (Bo==false) { Toast.makeText(MainActivity.this.getApplicationContext(), "No Connect!",
                            Toast.LENGTH_LONG).show();
                    }
                }
                //Раздел  Adv......................................................................
                Hit = DoIt & Mode == 6 & touchX > aMyAdv & touchX < cMyAdv & touchY > bMyAdv & touchY < dMyAdv;
                // This button is checked in every ModeMenu, not only 1.
                if (Hit) {
                    DoIt=false;
                    Mode=8;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                Hit = DoIt & Mode == 8 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit & touchY < dBtnExit;
                if (Hit) {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv1But & touchX < cAdv1But & touchY > bAdv1But & touchY < dAdv1But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php#Label_Fool2";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv2But & touchX < cAdv2But & touchY > bAdv2But & touchY < dAdv2But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php#Label_Pref";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv3But & touchX < cAdv3But & touchY > bAdv3But & touchY < dAdv3But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv4But & touchX < cAdv4But & touchY > bAdv4But & touchY < dAdv4But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.oldsite.example/progr/android.html";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел PopupRules.......................................................................................
                Hit = DoIt & Mode == 1 & touchX > aPopupRules & touchX < cPopupRules & touchY > bPopupRules & touchY < dPopupRules;
                if ((Move==false) & Hit) {
                    DoIt=false;
                    Mode=9;
                    Zv_Sound(S_Clicks);
                }
                //Раздел Rules......................................................................................
                Hit = DoIt & Mode == 9 & touchX > aRulesClose & touchX < cRulesClose & touchY > bRulesClose & touchY < dRulesClose;
                if (Hit) {
                    DoIt=false;
                    Mode=1;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 9 & touchX > aRulesRight & touchX < cRulesRight & touchY > bRulesRight & touchY < dRulesRight;
                // NPageR stays between 1 and MaxPageR.
                if (NPageR< MaxPageR & Hit) {
                    DoIt=false;
                    NPageR++;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 9 & touchX > aRulesLeft & touchX < cRulesLeft & touchY > bRulesLeft & touchY < dRulesLeft;
                if (NPageR>1 & Hit) {
                    DoIt=false;
                    NPageR--;
                    Zv_Sound(S_Clicks);
                }
                //Touch...........................................................................................
                if (SolInd == 71) {
                    InfoK = new KLONDIKE.TKlondikeTouch();
                    InfoK = KLONDIKE.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                            aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo);
                    DoIt=InfoK.DoIt; Pula=InfoK.Pula;
                    if (InfoK.S_Clicks) { Zv_Sound(S_Clicks); }
                    if (InfoK.S_Stopka) { Zv_Sound(S_Stopka); }
                }
                if (SolInd == 18) { BOOK.TBookTouch InfoB = new BOOK.TBookTouch();
                        InfoB = BOOK.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                        aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, aPopupClose);
                        DoIt=InfoB.DoIt; Pula=InfoB.Pula;
                        if (InfoB.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                if (SolInd == 12) { PG.TPGTouch InfoPG = new PG.TPGTouch();
                    InfoPG = PG.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                            aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, aPopupClose, XX, YY);
                        DoIt=InfoPG.DoIt; Pula=InfoPG.Pula; YY=InfoPG.YY;
                        if (InfoPG.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                    // These popup buttons are ignored while XX is above 1 or PG.ShowInfo is set.
                    Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu & touchY > bPopupMenu & touchY < dPopupMenu &
                            (XX >1 || PG.ShowInfo)==false;
                    if (SolInd == 12 & Hit) {
                        DoIt=false;
                        // Setting XX to 3 does not trigger the menu or exit handlers further down
                        // on this touch, because DoIt is already false. They respond to the next
                        // touch.
                        XX=3;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose & touchY > bPopupClose & touchY < dPopupClose &
                            (XX >1 || PG.ShowInfo)==false;
                    if (SolInd == 12 & Hit) {
                        DoIt=false;
                        XX++;
                        YY=1; PG.ColorSvet++;
                        Zv_Sound(S_Clicks);
                    }
                if (SolInd == 19) { TULIP.TTulipTouch InfoT = new TULIP.TTulipTouch();
                        InfoT = TULIP.Touch(DoIt, touchX, touchY, Mode, Pula,
                        Move, WCard, HCard, aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, Moves);
                        DoIt=InfoT.DoIt; Moves=InfoT.Moves;
                        if (InfoT.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                if (SolInd == 17) { UD.TUDTouch InfoU = new UD.TUDTouch();
                        InfoU = UD.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard, aPopupInfo, bPopupInfo, cPopupInfo,
                        dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, XX);
                        DoIt=InfoU.DoIt; Pula=InfoU.Pula; XX=InfoU.XX;
                        if (InfoU.S_Clicks) {
                            Zv_Sound(S_Clicks); }
                        if (InfoU.S_Stopka) { Zv_Sound(S_Stopka); }
                }
                                    //OutKons..............................................................................
                        Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu &
                                touchY > bPopupMenu & touchY < dPopupMenu & XX==3;
                        if (GAMES.AcGameOn==false & Hit) {
                            DoIt=false;
                            Mode=6; FirstInMenu=true;
                            Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok",
                                    "string", MainActivity.this.getPackageName()));
                            Players[NPlayer][2] = "0";
                            Players[NPlayer][3] = "0";
                            Sco[NPlayer] = 0; Kon[NPlayer] = 0;
                            B = UnityAds.isReady() & NewName.equals("Tester-QA")==false;
                            if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                            SOLIT.FreeCards();
                            SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                            LoadMenu();
                            Zv_Sound(S_Clicks);
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu &
                                touchY > bPopupMenu & touchY < dPopupMenu;
                        // During an account game the menu and exit popups only show L_AcMes3_.
                        // Quitting is allowed only when AcGameOn is false.
                        if (XX==3 & Hit & GAMES.AcGameOn) { DoIt=false;
                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                    GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG).show();
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose &
                                touchY > bPopupClose & touchY < dPopupClose & XX==3;
                        if (GAMES.AcGameOn==false & Hit) {
                            DoIt=false;
                            System.exit(Res);
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose &
                                touchY > bPopupClose & touchY < dPopupClose;
                        if (XX==3 & Hit & GAMES.AcGameOn) { DoIt=false;
                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                        GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG).show();
                        }
                    //Конец игры...............................................................................
                    Hit = DoIt & Mode == 1 & touchX > aPopupOver & touchX < cPopupOver &
                            touchY > bPopupOver & touchY < dPopupOver & XX==4;
                    if ((SolInd != 71 | KLONDIKE.ShowInfo==false) & Hit) {
                        DoIt=false; Mode=6; FirstInMenu=true;
                        // Stat is cleared, then exactly one of Stat[1] (win) or Stat[2] (loss) is
                        // set to 1 before sending.
                        GAMES.NullStat();
                        if (Win) { GAMES.Stat[1]=1; } else { GAMES.Stat[2]=1; }
                        GAMES.ServerWriteStat3(GAMES.Stat);
                        boolean ACCOUNT = GAMES.AcOpen==3 & GAMES.AcGameOn;
                        if (ACCOUNT) {
                            Zv_Sound(S_Clicks);
                            // NewRes and NewKonL are taken from the in-memory AcGame before
                            // UsersReadGameSOL runs again. When this game started, the saved copy
                            // had KonL and Score at 0, but the local object had them put back, so
                            // the session totals come from here. Example: Score 420, KonL 9, Res
                            // 35 gives NewRes 455 and NewKonL 10.
                            int  NewRes=Res+SOLIT0.AcGame.Score; int NewKonL=SOLIT0.AcGame.KonL+1;
                        SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                        Boolean InfoGGood; InfoGGood=false; if (SOLIT0.WTGood) { InfoGGood=true; }
                        boolean Bo=false;
                        if (InfoGGood) {
                            // Every field is snapshotted so that a failed save can restore the
                            // whole record, not just the rating.
                            SOLIT0.TDiDGame SaveAll= new SOLIT0.TDiDGame();
                            SaveAll.Best=SOLIT0.AcGame.Best; SaveAll.Kon=SOLIT0.AcGame.Kon; SaveAll.KonL=SOLIT0.AcGame.KonL;
                            SaveAll.R1=SOLIT0.AcGame.R1; SaveAll.R2=SOLIT0.AcGame.R2; SaveAll.Rating=SOLIT0.AcGame.Rating;
                            SaveAll.Score=SOLIT0.AcGame.Score; SaveAll.Sessions=SOLIT0.AcGame.Sessions;
                            SOLIT0.AcGame.Rating=GAMES.AcRatingUp(SOLIT0.AcGame.Rating, SOLIT0.AcGame.Kon, Res, CrushAc, MaxKons);
                            // A session is MaxKons games (10). When NewKonL reaches it, Best is
                            // raised only if NewRes beats it, Sessions grows by one, and KonL and
                            // Score restart at 0. Below that, the running values are stored
                            // instead.
                            if (NewKonL>=MaxKons & NewRes>SOLIT0.AcGame.Best) { SOLIT0.AcGame.Best=NewRes; }
                            if (NewKonL>=MaxKons) { SOLIT0.AcGame.Sessions=SOLIT0.AcGame.Sessions+1; }
                            if (NewKonL<MaxKons) { SOLIT0.AcGame.KonL = NewKonL; SOLIT0.AcGame.Score = NewRes; }
                            else { SOLIT0.AcGame.KonL = 0; SOLIT0.AcGame.Score = 0; }
                            SOLIT0.UsersSaveGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, SOLIT0.AcGame);
                            Bo=SOLIT0.WTGood;
                            if (Bo==false) {
                                SOLIT0.AcGame.Best=SaveAll.Best; SOLIT0.AcGame.Kon=SaveAll.Kon; SOLIT0.AcGame.KonL=SaveAll.KonL;
                                SOLIT0.AcGame.R1=SaveAll.R1; SOLIT0.AcGame.R2=SaveAll.R2; SOLIT0.AcGame.Rating=SaveAll.Rating;
                                SOLIT0.AcGame.Score=SaveAll.Score; SOLIT0.AcGame.Sessions=SaveAll.Sessions;
                            }
                        }
                            // A failed save closes the account (AcOpen=1). AcGameOn is cleared
                            // either way, so the next touch on the popup menu no longer shows the
                            // L_AcMes3_ toast.
                            if (Bo==false) { Toast.makeText(MainActivity.this.getApplicationContext(), GetStr("L_AcMes1_", W_L),
                                Toast.LENGTH_LONG).show(); GAMES.AcOpen=1; }
                            GAMES.AcGameOn=false;
                            // This runs even when the save failed. It prefills the account fields
                            // and opens ModeMenu 5 with WTState 1, with Res carrying the session
                            // total.
                            if (NewKonL>=MaxKons) {
                                NewName=GAMES.AcUser.Nick; NewCountry=GAMES.AcUser.Country1; NewCity=GAMES.AcUser.City; NewSex=GAMES.AcUser.Sex;  ModeMenu = 5; //Account
                                GAMES.WTAccount = true; GAMES.WTState=1; Res=NewRes;
                            }
                            else { ModeMenu = 1; }}
                        if (ACCOUNT == false) {
                            // Res is replaced by the cumulative score of the slot.
                            if (GAMES.Demo==false) { Sco[NPlayer]=Sco[NPlayer]+Res; Res=Sco[NPlayer]; }
                            if (GAMES.Demo) { Kon[NPlayer]=0; Players[NPlayer][3]=String.valueOf(Kon[NPlayer]);
                                Sco[NPlayer]=0; Players[NPlayer][2]=String.valueOf(Sco[NPlayer]); }
                            if (GAMES.Demo) { Players[NPlayer][1]=MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())); }
                            Players[NPlayer][2] = String.valueOf(Sco[NPlayer]);
                            int finalScore = Sco[NPlayer];
                            // Kon was incremented when each game started, so this fires as the
                            // tenth game ends. Demo games never rank.
                            if (Kon[NPlayer] >= MaxKons & GAMES.Demo==false) {
                                NewMesto=0;
                                // Scores[1..3] is kept in descending order. A tie ranks above the
                                // existing entry. Example: with 500, 300, 100, a final 300 takes
                                // place 2 and pushes 300 down to place 3.
                                if (finalScore >= Scores[1] & NewMesto==0) { NewMesto = 1; }
                                if (finalScore >= Scores[2] & finalScore<Scores[1] & NewMesto==0) { NewMesto = 2; }
                                if (finalScore >= Scores[3] & finalScore<Scores[2] & NewMesto==0) { NewMesto = 3; }
                                //Повысили всех по списку............................................
                                if (NewMesto==1) {
                                    Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3]=Scores[2];
                                    Cham[2][1] = Cham[1][1]; Cham[2][2] = Cham[1][2]; Scores[2]=Scores[1];
                                    Cham[1][1] = Players[NPlayer][1]; Cham[1][2] = String.valueOf(finalScore); Scores[1]=finalScore;
                                }
                                if (NewMesto==2) {
                                    Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3]=Scores[2];
                                    Cham[2][1] = Players[NPlayer][1]; Cham[2][2] = String.valueOf(finalScore); Scores[2]=finalScore;
                                }
                                if (NewMesto==3) {
                                    Cham[3][1] = Players[NPlayer][1]; Cham[3][2] = String.valueOf(finalScore); Scores[3]=finalScore;
                                }
                                // The slot is reset for the next player but keeps country, city
                                // and sex. The finishing name and location go to NewName and
                                // related fields for the record menu (ModeMenu 4).
                                NewName=Players[NPlayer][1]; NewCountry=Players[NPlayer][4]; NewCity=Players[NPlayer][5]; NewSex=Players[NPlayer][6];
                                Players[NPlayer][1]=MainActivity.this.getString(getResources().getIdentifier("novichok",
                                        "string", MainActivity.this.getPackageName())); Players[NPlayer][2]="0"; Players[NPlayer][3]="0";
                                Players[NPlayer][4]=NewCountry; Players[NPlayer][5]=NewCity; Players[NPlayer][6]=NewSex;
                                Sco[NPlayer]=0; Kon[NPlayer]=0;
                                SaveChampions();
                                GAMES.WTAccount = false;  ModeMenu = 4; //Меню записи
                                if (NewMesto>=1) { Zv_Sound(S_FiGood); }
                                if (NewMesto==0) { Zv_Sound(S_FiBads); }
                            }
                            else { SaveChampions();
                                ModeMenu = 1; Zv_Sound(S_Clicks); //Обычное меню
                                if (GAMES.Demo) { Zv_Sound(S_DemoLi); }
                                B = UnityAds.isReady() & NewName.equals("Tester-QA")==false;
                                if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                            }  } //Игра не как аккаунт
                        // Every finished game returns to the menu with menu cards loaded, whatever
                        // the account branch did.
                        SOLIT.FreeCards();
                        SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                        LoadMenu(); }
                    Hit = DoIt & Mode == 22 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        // ModeAcc follows the page shown so that the account button in the menu
                        // reopens the last page. Only page 21 switches to the macc layout.
                        Mode=21; ModeAcc = 21; Ok12=1;
                        Zv_Sound(S_Clicks);
                        setContentView(R.layout.macc);
                    }
                    Hit = DoIt & Mode == 23 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        Mode=22; ModeAcc = 22;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        Mode=23;  ModeAcc = 23;
                        Zv_Sound(S_Clicks);
                    }
                    // Forward and back buttons share rectangles across pages 22 to 24. Clearing
                    // DoIt is what stops a cascade: after 22 becomes 23 here, the Mode 23 test
                    // just below would otherwise move on to 24 on the same touch.
                    Hit = DoIt & Mode == 22 & touchX > aBtnNe & touchX < cBtnNe
                            & touchY > bBtnNe;
                    if (Hit & touchY < dBtnNe) {
                        DoIt=false;
                        Mode=23;  ModeAcc = 23;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 23 & touchX > aBtnNe & touchX < cBtnNe
                            & touchY > bBtnNe;
                    if (Hit & touchY < dBtnNe) {
                        DoIt=false;
                        Mode=24;  ModeAcc = 24;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aAcDiDs1 & touchX < cAcDiDs1
                            & touchY > bAcDiDs1 & touchY < dAcDiDs1;
                    if (GAMES.AcOpen>=2 & Hit) {
                        DoIt=false;
                        Zv_Sound(S_Clicks);
                        Toast.makeText(MainActivity.this.getApplicationContext(),
                                GetStr("L_AcClip_", W_L), Toast.LENGTH_LONG).show();
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_", W_L));
                        String url = LinkYandex;
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aAcDiDs2 & touchX < cAcDiDs2
                            & touchY > bAcDiDs2;
                    if (Hit & touchY < dAcDiDs2) {
                        // This second check runs only after the button hit. When it fails, DoIt
                        // stays true and later handlers still see the touch.
                        Hit=(GAMES.LicOnLine==false) & GAMES.Price!=0 & GAMES.AcUser.R04>=GAMES.Price & GAMES.AcOpen>=2;
                        if (Hit) {
                            DoIt = false;
                            Zv_Sound(S_Clicks);
                            GAMES.UsersReadDiDs();
                            boolean Good1 = GAMES.WTGood; int R0 = 0;
                            if (Good1) { R0 = Integer.parseInt(GAMES.ResultPOST); }
                            String L = GAMES.UsersReadLics(N_G<=80);
                            boolean Good2 = GAMES.WTGood, Good3=false;
                            // The license string needs at least 80 characters. Position N_G
                            // (1-based) holding "Y" means the game is already owned. Example: N_G
                            // 71 reads substring(70, 71).
                            if (L.length()>=80 & Good2) { Good3 = L.substring(N_G - 1, N_G).equals("Y"); }
                            if (Good1) { GAMES.AcUser.R04 = R0; }
                            boolean CanBuy = Good1 & Good2 & Good3 == false;
                            // R04 is refreshed from the server just above, so the balance test
                            // uses the fresh value. A purchase also needs both reads to succeed
                            // and the game not to be owned yet.
                            if (GAMES.AcUser.R04 >= GAMES.Price & CanBuy) {
                                // The price is deducted first and the license string is written
                                // after. LicOnLine turns on only if both writes report WTGood.
                                GAMES.UsersSaveDiDs(-GAMES.Price);
                                boolean Good4 = GAMES.WTGood;
                                //Отмечаем игру N_G в строке лицензий
                                if (N_G == 1) { L = "Y" + L.substring(1, L.length()); }
                                if (N_G == 80 & L.length() == 80) { L = L.substring(0, 79) + "Y"; }
                                if (N_G == 80 & L.length() > 80) {
                                    L = L.substring(0, 79) + "Y" + L.substring(80, L.length());
                                }
                                if (N_G > 1 & N_G < 80) {
                                    L = L.substring(0, N_G - 1) + "Y" + L.substring(N_G, L.length());
                                }
                                GAMES.UsersSaveLics(L, N_G <= 80);
                                boolean Good5 = GAMES.WTGood;
                                if (Good4 & Good5) { GAMES.LicOnLine = true; }
                                boolean Good6 = false;
                                // The balance is read back only after a successful deduction, and
                                // R04 is replaced only if that read succeeds.
                                if (Good4) {
                                    GAMES.UsersReadDiDs();
                                    if (GAMES.WTGood) { R0 = Integer.parseInt(GAMES.ResultPOST); Good6=GAMES.WTGood; }
                                }
                                if (Good6) { GAMES.AcUser.R04 = R0; }
                            }
                            // Only read failures raise this toast; failed writes are silent here.
                            if (Good2 == false | Good1 == false) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), "No Connect!",
                                        Toast.LENGTH_LONG).show();
                            }
                            // Owning the license online always ends demo mode.
                            if (GAMES.LicOnLine) { GAMES.Demo = false; }
                        }
                    }
                    //Раздел КОНЕЦ.....................................................................................
                    Hit = DoIt & Mode >= 22 & Mode <= 24 & touchX > aBtnAc & touchX < cBtnAc
                            & touchY > bBtnAc;
                    if (Hit & touchY < dBtnAc) {
                        DoIt=false;
                        Mode=6;
                        Zv_Sound(S_Clicks);
                    }
                //Раздел Ошибки(No Connect)...............................................................................
                Hit = DoIt & Mode == 0 & touchX > xBtnEr & touchX < xBtnEr +190 & touchY > yBtnEr;
                if (Hit & touchY < yBtnEr +29) {
                    DoIt=false;
                    System.exit(Res);
                }
                //По умолчанию раскрашиваем......................................................................................
                if (DoIt == false) { invalidate(); }
                }
            }
            // Every event is reported as handled, including moves and releases that are ignored
            // here.
            return true;
        }

        class TCards1 {
            public String[] CaI;
            public byte[] CaJ;
            public byte[] CaK;
            public byte KolC;

        }
    } // end of inner class GraphicsView

}
