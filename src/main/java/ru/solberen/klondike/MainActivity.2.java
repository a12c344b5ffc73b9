package ru.solberen.klondike;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT0;

/**
 * Account form handlers. Each is public and takes a View, which is the signature android:onClick
 * needs. Views are looked up again on every call instead of being cached.
 */
public class MainActivity extends Activity {

    Button button2;
    Button buttonA1;
    Button buttonA2;
    Button buttonA3;
    Button buttonA4;

    RadioGroup  Radio;
    RadioButton Radio1;
    RadioButton Radio2;

    CheckBox CheckBox1;

    EditText Edit1;
    EditText Edit2;
    EditText Edit3;
    EditText Edit4;
    EditText Edit5;
    EditText Edit6;

    TextView TextView1;
    TextView TextView2;
    TextView TextView3;
    TextView TextView4;
    TextView TextView5;
    TextView TextView6;
    TextView TextViewA;
    TextView TextViewB;

    GraphicsView myview2;

    int  Mode = 6;
    byte ModeAcc = 21;
    byte MyStop = 0;
    /**
     * Ok12 is 1 while the form is hidden and the next OnMyButtonClickA1 will show it, and 2 while
     * it is shown.
     */
    byte Ok12 = 1;
    byte W_L = 0;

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
            TextViewA.setVisibility(View.INVISIBLE);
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

}
