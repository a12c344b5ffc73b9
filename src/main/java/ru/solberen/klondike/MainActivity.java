package ru.solberen.klondike;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import ru.solberen.units.GAMES;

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

    int Mode=6;
    byte ModeAcc=21;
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
    String NOCONNECT0="No Connect";

    byte W_L=0;

    SharedPreferences sPref;

    private SoundPool Sounds;
    private int S_CardUp,S_Clicks,S_FiBads,S_FiGood,S_KoBads,S_KoGood,S_Stopka,S_DemoLi;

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

    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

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



}
