/*
 * Holds the game's shared static state (the open account, licence flags, world-table and
 * statistics buffers) and adds text drawing onto bitmaps, rating arithmetic, device-code and key
 * hashing, and the calls to the game server. Every server call goes through Post, which sends one
 * form and returns the answer lines after "OK", or null. Post1 reduces that to the first line and
 * sets WTGood, and each typed wrapper then checks the line's shape (IsInt, length, field count)
 * and stores either parsed values or a fallback such as "2", "?", "-", "-1" or "" in the fields
 * the screens read. Account and settings calls use Index, while the table and statistics calls use
 * Script(LinkWT) and Script(LinkStat), so ReadLinkWT and ReadLinkStat must run first for those
 * calls to reach another script. WTGood is overwritten by every call and describes only the latest
 * one.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Общее состояние игр, вывод текста, лицензия и обмен с сервером игры. Everything is static and
 * reached through the class name. A server call posts a form (a = action, then its values) to
 * PHPPath + the script; a good answer is HTTP 200 whose first line is "OK", the values follow one
 * a line (rows of a table: fields split by tabs). Anything else, or no server, is a bad answer:
 * WTGood false and the callers' "No Connect" paths.
 */
public class GAMES {

    // Учётная запись игрока
    public static class TDiDUser {
        /**
         * These defaults are what a logged-out account holds; Country2 "1-000" is also the
         * fallback CountryToN returns for a country name it does not know.
         */
        public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "1-000",
                Sex = "M", DateR = "00.00.0000", R01 = "xxx", R02 = "xxx", R03 = "xxx";
        // R04 is the DiDs balance; R05 and R06 are reserves
        public int R04 = 0, R05 = 0, R06 = 0;
    }

    // Строка топ-10 учётных записей; Nick "" = пустая строка
    public static class TDiDTop10 {
        public String Nick = "", Country = "", Sex = "", City = "";
        /**
         * UsersReadTop10 leaves Rating 0 and Nick "" in any row it could not fill.
         */
        public double Rating = 0;
    }

    /**
     * UsersReadAc fills every field except Nick and Pw, which it never touches; those two are sent
     * with each call made for the open account (DiDs, licences, accounts' table).
     */
    public static TDiDUser AcUser = new TDiDUser();
    /**
     * UsersReadTop10 never writes index 0; rows 1..10 hold places 1..10, which is why the array
     * has 11 entries.
     */
    public static TDiDTop10[] AcTop10 = new TDiDTop10[11];
    static { for (int i = 0; i <= 10; i++) AcTop10[i] = new TDiDTop10(); }

    // AcOpen: 1 logged out, 2 logged in, 3 logged in and playing the account game
    public static byte AcOpen = 1;
    public static boolean AcIsOnDisk = false, AcGameOn = false;
    public static String AcGameID = "solkl";

    // Лицензия. LicStat: 0 full (key), 1 freeware, 2 not asked / no Internet, 3 not freeware.
    // It starts at 2, so nothing but the right key gives 0.
    public static boolean Demo = true, LicOnLine = false;
    public static int LicStat = 2;
    public static String DiDKey = "", imei = "";
    /**
     * ReadDemo sends both keys and compares the answer with them; by the check there, a key left
     * "" can never change LicStat.
     */
    public static String LicKeyY = "", LicKeyN = "";

    // Границы длин полей (CheckSA)
    public static int MaxNick = 20, MaxCity = 30, MaxPw = 20, MinPw = 4, MaxMail = 50, MaxCountry = 30;

    // Игра: номер, версия, текст версии; X_G - игра, о которой пишется статистика
    public static byte N_G = 71, V_G = 9;
    /**
     * X_G is the game number sent with every world-table and statistics call; it starts equal to
     * N_G, the number ReadDemo sends.
     */
    public static int L_G = 100, X_G = 71;
    public static String VGT = "2.0S";

    // Сервер. LinkWT and LinkStat are the scripts of the world table and of the statistics, as the
    // server names them ("" = Index).
    public static String PHPPath = "http://127.0.0.1:8080/", Index = "indexsol.php",
            LinkWT = "", LinkStat = "";
    /**
     * ReadPay replaces LinkPay when the second line of its answer starts with "http".
     */
    public static String LinkYandex = "http://www.games-company.example/progr/dids.php",
            LinkPay = "http://www.games-company.example/progr/pay.php";
    /**
     * ReadPay sends KeyNews and ReadShowAdv sends ShowAdvKey.
     */
    public static String KeyNews = "", ShowAdvKey = "";
    public static boolean ShowAdv = false;
    public static int Price = 0;
    /**
     * Holds the result code of the last account call: "0" success, "1" refused (accreate, acread),
     * "2" no usable answer; UsersReadDiDs stores the balance here instead.
     */
    public static String ResultPOST = "2";
    public static boolean WTGood = false;

    // Мировая таблица: ShowWindows 2 anonymous, 3 accounts; WTState 0 idle, 1 clock, 2 request
    public static int ShowWindows = 2;
    public static byte WTState = 0;
    public static boolean WTAccount = false;
    public static String WTPlaceX = "-1";
    /**
     * Rows 1..10 of the world table as text, filled by ServerReadTop10; a row the server leaves
     * out keeps NullWT's "#" nick and empty fields.
     */
    public static String[] WTNick = new String[11], WTPlace = new String[11], WTR07 = new String[11],
            WTCountry = new String[11], WTCity = new String[11], WTScore = new String[11];
    static { NullWT(); }

    // Статистика: Stat[1] win, Stat[2] loss, Stat[3] run, Stat[4] install (the buffer written).
    // ServerReadStat gives Stat1 runs, Stat2 installs, Stat3 likes, Stat4 the last liker's name,
    // Stat[1] wins and Stat[2] losses of game X_G (Stat[3], Stat[4] 0, already in Stat1, Stat2).
    public static int[] Stat = new int[5];
    public static int Stat1 = 0, Stat2 = 0, Stat3 = 0;
    public static String Stat4 = "";

    //-------------------------------------------------------------------------- Текст

    // Draws S with its top at y (kak 1, 2) or its baseline at y (4, 5, 6): kak 1 and 4 centred
    // between x1 and x2, 6 right-aligned at x2, any other (2, 5) left at x1.
    static final Bitmap Write(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y,
            byte kak, boolean D3, boolean UL) {
        Canvas canvas = new Canvas(BMIn);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(Size);
        p.setUnderlineText(UL);
        // measureText gives the advance width used for centring: with x1 0, x2 200 and w 80, kak 1
        // starts drawing at x 60.
        float w = p.measureText(S), x = x1;
        if (kak == 1 | kak == 4) x = (x1 + x2 - w) / 2;
        if (kak == 6) x = x2 - w;
        // ascent() is negative, so subtracting it moves the baseline down by the height above it,
        // which puts the tops of the glyphs at the given y.
        if (kak == 1 | kak == 2) y -= p.ascent();
        if (D3) {
            p.setFakeBoldText(true);
            p.setColor(Color.argb(160, 0, 0, 0));
            // The shadow is a bold, translucent black copy offset down and right by Size/16 px, at
            // least 1 (size 48 gives 3 px, size 10 gives 1 px); it is drawn first so the coloured
            // text covers it.
            canvas.drawText(S, x + Math.max(1, Size / 16), y + Math.max(1, Size / 16), p);
        }
        p.setColor(MyColor);
        canvas.drawText(S, x, y, p);
        // BMIn is drawn on in place, so it must be mutable; the method returns that same bitmap.
        return BMIn;
    }

    public static final Bitmap MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
        return Write(BMIn, S, Size, MyColor, x1, x2, y, kak, false, false);
    }

    // С тенью (заголовки, счётчики)
    public static final Bitmap MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
        return Write(BMIn, S, Size, MyColor, x1, x2, y, kak, true, false);
    }

    // Подчёркнутый (ссылка)
    public static final Bitmap MyWriteUL(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
        return Write(BMIn, S, Size, MyColor, x1, x2, y, kak, false, true);
    }

    // Fills x1,y1-x2,y2 of BMIn from colour 1 at the top to colour 2 at the bottom
    public static final void Gradient(Bitmap BMIn, int r1, int g1, int b1, int r2, int g2, int b2,
            int x1, int y1, int x2, int y2) {
        Paint p = new Paint();
        // The gradient varies along y only, from y1 to y2 with x fixed at 0, so every column in
        // the rectangle gets the same colours.
        p.setShader(new LinearGradient(0, y1, 0, y2, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2),
                Shader.TileMode.CLAMP));
        new Canvas(BMIn).drawRect(x1, y1, x2, y2, p);
    }

    public static final String PlusZero2(double v) {
        // Locale.US keeps a dot as the decimal point on any device: 55.5 gives "55.50" and
        // 1234.567 gives "1234.57".
        return String.format(Locale.US, "%.2f", v);
    }

    //-------------------------------------------------------------------------- Разное

    public static final void NullStat() {
        // Clears all five entries, index 0 included, although only 1..4 hold counters.
        for (int i = 0; i < Stat.length; i++) Stat[i] = 0;
    }

    static final void NullWT() {
        // Runs from the static block and again at the start of ServerReadTop10, so the table
        // arrays never hold null.
        for (int i = 0; i <= 10; i++) {
            WTNick[i] = "#"; WTPlace[i] = ""; WTR07[i] = ""; WTCountry[i] = ""; WTCity[i] = ""; WTScore[i] = "";
        }
    }

    // Code = phone prefix - ISO 3166 number; the names as typed, English and Russian
    static final String[][] Countries = {
        {"7-643", "russia", "россия", "rf", "рф"}, {"380-804", "ukraine", "украина"},
        {"375-112", "belarus", "беларусь", "белоруссия"}, {"7-398", "kazakhstan", "казахстан"},
        {"1-840", "usa", "сша", "united states", "америка"}, {"1-124", "canada", "канада"},
        {"44-826", "uk", "united kingdom", "england", "великобритания", "англия"},
        {"49-276", "germany", "германия"}, {"33-250", "france", "франция"}, {"39-380", "italy", "италия"},
        {"34-724", "spain", "испания"}, {"48-616", "poland", "польша"}, {"86-156", "china", "китай"},
        {"81-392", "japan", "япония"}, {"91-356", "india", "индия"}, {"55-076", "brazil", "бразилия"},
        {"61-036", "australia", "австралия"}, {"90-792", "turkey", "турция"}, {"972-376", "israel", "израиль"}};

    public static final String CountryToN(String S) {
        // The trimmed, lower-cased name is matched against every alias after the code column: "
        // Russia " and "РФ" both give "7-643", and an unknown name gives "1-000".
        String s = S.trim().toLowerCase(Locale.ROOT);
        for (String[] C : Countries)
            for (int i = 1; i < C.length; i++) if (C[i].equals(s)) return C[0];
        return "1-000";
    }

    /**
     * Rating = average score of the last MaxKons games (of all, while fewer are played). A game
     * is charged at its start as a game of score 0: R - k*R/n, n = min(Kon, MaxKons), Kon
     * already counting it. Its end gives back Res/n, so a finished game leaves R - R/n + Res/n,
     * and a game left unfinished (Crush) keeps its 0. Example: R 100, n 10, Res 200 -> 90 -> 110.
     */
    public static final double AcRatingDown(double Rating, int Kon, double k, int Crush, int MaxKons) {
        // k scales the charge, so k 1 is a full game's share and k 0 charges nothing; the divisor
        // is held at least 1, so Kon 0 divides by 1. Example: R 100, Kon 3, MaxKons 10, k 1 gives
        // 100 - 100/3 = 66.67.
        return Rating - k * Rating / Math.max(1, Math.min(Kon, MaxKons));
    }

    public static final double AcRatingUp(double Rating, int Kon, double Res, int Crush, int MaxKons) {
        // Uses the same divisor as AcRatingDown, so the refund matches the charge only when both
        // calls get the same Kon and MaxKons: continuing the example, 66.67 + 50/3 = 83.33 for Res
        // 50.
        return Rating + Res / Math.max(1, Math.min(Kon, MaxKons));
    }

    //-------------------------------------------------------------------------- Лицензия

    private static final String KeySalt = "ru.solberen.Solitaires/DiD";

    public static final String getDeviceName() {
        String M = android.os.Build.MANUFACTURER, D = android.os.Build.MODEL;
        if (M == null) M = "";
        if (D == null) D = "";
        // The maker is left out when the model already begins with it, ignoring case: maker
        // "Maker" with model "maker Z1" gives "maker Z1", and with model "Z1" it gives "Maker Z1".
        return D.toLowerCase(Locale.US).startsWith(M.toLowerCase(Locale.US)) ? D : M + " " + D;
    }

    static final String Hex(String S, int N) {
        try {
            // Writes the first N bytes of the SHA-256 digest of the UTF-8 bytes as upper-case hex,
            // with a dash before every second byte after the first pair. N 6 gives three groups of
            // four digits and N 8 gives four; N may be at most 32, the digest length. Any
            // exception is rethrown as IllegalStateException.
            byte[] h = MessageDigest.getInstance("SHA-256").digest(S.getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < N; i++) {
                if (i > 0 & i % 2 == 0) b.append('-');
                b.append(String.format("%02X", h[i]));
            }
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // Код устройства, e.g. "1A2B-3C4D-5E6F"
    public static final String IMEIToCode1(String imei) {
        // A null imei is hashed as the empty string, so every device without one gets the same
        // code.
        return Hex(imei == null ? "" : imei, 6);
    }

    // Ключ, принадлежащий коду: one-way, from the code and KeySalt
    public static final String Cod1ToCode2(String Code1) {
        // The code and KeySalt are joined with "|" and 8 digest bytes are kept, so a key has four
        // dash-separated groups against the code's three; the same code always yields the same
        // key.
        return Hex(Code1 + "|" + KeySalt, 8);
    }

    //-------------------------------------------------------------------------- Сервер

    static final String Script(String Link) {
        // An empty link falls back to Index; the link is empty before ReadLinkWT or ReadLinkStat
        // has run, or after either got an unusable answer.
        return Link.equals("") ? Index : Link;
    }

    /**
     * Posts a=Action and the name/value pairs to PHPPath + Script; returns the lines after "OK",
     * or null when the server can't be reached (3 s) or answers otherwise.
     */
    static final String[] Post(String Script, String Action, String... KV) {
        try {
            // The action and every value are URL-encoded as UTF-8 while names are sent as given;
            // the i + 1 < KV.length test drops a trailing name that has no value.
            StringBuilder F = new StringBuilder("a=" + URLEncoder.encode(Action, "UTF-8"));
            for (int i = 0; i + 1 < KV.length; i += 2)
                F.append('&').append(KV[i]).append('=').append(URLEncoder.encode(KV[i + 1], "UTF-8"));
            // Adds a missing slash, so PHPPath works with or without one at the end.
            String Base = PHPPath.endsWith("/") ? PHPPath : PHPPath + "/";
            HttpURLConnection C = (HttpURLConnection) new URL(Base + Script).openConnection();
            // Connect and read are each capped at 3 s; a timeout throws and ends in the catch as
            // null.
            C.setConnectTimeout(3000); C.setReadTimeout(3000);
            C.setDoOutput(true); C.setRequestMethod("POST");
            C.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream o = C.getOutputStream()) { o.write(F.toString().getBytes("UTF-8")); }
            // Only status 200 counts; the connection is disconnected before the null return.
            if (C.getResponseCode() != 200) { C.disconnect(); return null; }
            ByteArrayOutputStream B = new ByteArrayOutputStream();
            try (InputStream in = C.getInputStream()) {
                byte[] b = new byte[4096];
                // Reading stops at end of stream or once the buffer already holds 64 KiB when the
                // next chunk arrives.
                for (int n; (n = in.read(b)) > 0 && B.size() < 65536; ) B.write(b, 0, n);
            }
            // Splitting with limit -1 keeps trailing empty strings, so "OK\n5\n" gives "OK", "5"
            // and "", and the caller gets two lines.
            String[] L = B.toString("UTF-8").split("\n", -1);
            // The trim lets "OK\r" or " OK" pass.
            if (!L[0].trim().equals("OK")) return null;
            // An answer of only "OK" returns an empty array, not null, so callers must also check
            // its length.
            String[] R = new String[L.length - 1];
            System.arraycopy(L, 1, R, 0, R.length);
            return R;
        } catch (Exception e) {
            // Every failure, from encoding to I/O, becomes null, the one sign of a bad answer.
            return null;
        }
    }

    // The first answer line, or null on a bad answer; sets WTGood
    static final String Post1(String Script, String Action, String... KV) {
        String[] A = Post(Script, Action, KV);
        // An empty answer also counts as bad. After Post1, WTGood only means one line was read,
        // not that it has the right form, so the wrappers narrow it themselves.
        WTGood = A != null && A.length >= 1;
        return WTGood ? A[0] : null;
    }

    static final boolean IsInt(String S) {
        // Allows one to nine digits with an optional minus, so Integer.parseInt never overflows on
        // a value that passes; null and "" fail.
        return S != null && S.matches("-?[0-9]{1,9}");
    }

    public static final void UsersCreateAc(TDiDUser U) {
        String R = Post1(Index, "accreate", "nick", U.Nick, "pw", U.Pw, "email", U.EMail, "city", U.City,
                "country1", U.Country1, "country2", U.Country2, "sex", U.Sex, "dater", U.DateR);
        // Only "0" and "1" pass through; any other line, or none, becomes "2", so ResultPOST
        // always holds one of the three codes.
        ResultPOST = (R != null && (R.equals("0") | R.equals("1"))) ? R : "2";
    }

    // Вход: "0" and AcUser filled, "1" wrong nick or password, "2" no answer
    public static final void UsersReadAc(String Nick, String Pw) {
        String[] A = Post(Index, "acread", "nick", Nick, "pw", Pw);
        WTGood = A != null && A.length >= 1;
        ResultPOST = WTGood ? A[0] : "2";
        // A success needs eight lines with an integer balance in the eighth; a shorter answer is
        // treated as no answer, so AcUser is never half filled.
        if (ResultPOST.equals("0") && !(A.length >= 8 && IsInt(A[7]))) { ResultPOST = "2"; WTGood = false; }
        if (ResultPOST.equals("0")) {
            AcUser.EMail = A[1]; AcUser.City = A[2]; AcUser.Country1 = A[3]; AcUser.Country2 = A[4];
            AcUser.Sex = A[5]; AcUser.DateR = A[6]; AcUser.R04 = Integer.parseInt(A[7]);
        }
    }

    public static final String UsersReadKolAc() {
        String R = Post1(Index, "ackol");
        // Narrows WTGood from "a line came" to "an integer line came"; otherwise the caller gets
        // "?", which the form shows as "Members: ?".
        WTGood = IsInt(R);
        return WTGood ? R : "?";
    }

    // Баланс DiDs в ResultPOST
    public static final void UsersReadDiDs() {
        String R = Post1(Index, "didsread", "nick", AcUser.Nick, "pw", AcUser.Pw);
        // The balance is stored only when it is an integer; otherwise ResultPOST falls back to the
        // "2" code.
        WTGood = IsInt(R);
        ResultPOST = WTGood ? R : "2";
    }

    public static final void UsersSaveDiDs(int D) {
        // D is the number of DiDs to add, sent as decimal text; only WTGood reports the outcome.
        Post1(Index, "didsadd", "nick", AcUser.Nick, "pw", AcUser.Pw, "d", "" + D);
    }

    // Строка онлайн-лицензий (80 знаков, 'Y' у купленной игры); "" when not read
    public static final String UsersReadLics(boolean First80) {
        String R = Post1(Index, "licread", "nick", AcUser.Nick, "pw", AcUser.Pw, "part", First80 ? "1" : "2");
        // An answer shorter than 80 characters counts as not read, so IsOnLineLic can index any
        // game 1..80 in it.
        WTGood = R != null && R.length() >= 80;
        return WTGood ? R : "";
    }

    public static final void UsersSaveLics(String L, boolean First80) {
        Post1(Index, "licsave", "nick", AcUser.Nick, "pw", AcUser.Pw, "part", First80 ? "1" : "2", "lics", L);
    }

    public static final boolean IsOnLineLic(int NG, boolean First80) {
        String L = UsersReadLics(First80);
        // NG is 1-based, so game 71 is character 70. A failed read gives "" with WTGood false, so
        // no licence is reported.
        return WTGood && NG >= 1 && L.length() >= NG && L.charAt(NG - 1) == 'Y';
    }

    public static final String UsersReadPlace(double Rating, String GameID) {
        // The rating is sent as Java's default double text, for example 55.5 as "55.5".
        String R = Post1(Index, "place", "game", GameID, "rating", "" + Rating);
        WTGood = IsInt(R);
        return WTGood ? R : "-";
    }

    public static final void UsersReadTop10(String GameID) {
        String[] A = Post(Index, "top10", "game", GameID);
        WTGood = A != null;
        for (int i = 1; i <= 10; i++) {
            // Each row is first replaced by an empty one, so a row that is missing, has fewer than
            // five fields or has an unparsable rating shows Nick "" and Rating 0.
            AcTop10[i] = new TDiDTop10();
            // Line i-1 is row i; its tab-separated fields are nick, country, sex, city and rating.
            String[] F = (WTGood && i <= A.length) ? A[i - 1].split("\t", -1) : new String[0];
            if (F.length < 5) continue;
            // The text fields are set only after the rating parses, so each row ends up either
            // whole or empty.
            try { AcTop10[i].Rating = Double.parseDouble(F[4]); } catch (NumberFormatException e) { continue; }
            AcTop10[i].Nick = F[0]; AcTop10[i].Country = F[1]; AcTop10[i].Sex = F[2]; AcTop10[i].City = F[3];
        }
    }

    // Мировая таблица окна Window (2 anonymous, 3 accounts) игры X_G
    public static final String ServerReadKols(int Window) {
        String R = Post1(Script(LinkWT), "wtkol", "game", "" + X_G, "win", "" + Window);
        WTGood = IsInt(R);
        return WTGood ? R : "?";
    }

    public static final void ServerReadTop10(int Window) {
        String[] A = Post(Script(LinkWT), "wttop", "game", "" + X_G, "win", "" + Window);
        WTGood = A != null;
        NullWT();
        // A row needs six tab-separated fields (place, nick, R07, country, city, score); a shorter
        // row keeps NullWT's "#" nick.
        for (int i = 1; WTGood && i <= 10 && i <= A.length; i++) {
            String[] F = A[i - 1].split("\t", -1);
            if (F.length < 6) continue;
            WTPlace[i] = F[0]; WTNick[i] = F[1]; WTR07[i] = F[2]; WTCountry[i] = F[3]; WTCity[i] = F[4]; WTScore[i] = F[5];
        }
    }

    // Результат в таблицу; returns the place it takes
    public static final String ServerWriteRes(String Name, String Country, String City, String Sex, int Res, String R1, String R2) {
        // Always writes to window 2; the answer line is the place as an integer, and "-1" is
        // returned when there is no usable answer.
        String R = Post1(Script(LinkWT), "wtwrite", "game", "" + X_G, "win", "2", "name", Name,
                "country", Country, "city", City, "sex", Sex, "res", "" + Res);
        WTGood = IsInt(R);
        return WTGood ? R : "-1";
    }

    // The same into the accounts' table, for the open account
    public static final String ServerWriteResAc(String Name, String Country, String City, String Sex, int Res, String R1, String R2) {
        // Sends the same fields as ServerWriteRes, plus window 3 and AcUser's Nick and Pw.
        String R = Post1(Script(LinkWT), "wtwrite", "game", "" + X_G, "win", "3", "name", Name,
                "country", Country, "city", City, "sex", Sex, "res", "" + Res, "nick", AcUser.Nick, "pw", AcUser.Pw);
        WTGood = IsInt(R);
        return WTGood ? R : "-1";
    }

    public static final void ServerReadStat() {
        String[] A = Post(Script(LinkStat), "statread", "game", "" + X_G);
        // Needs six lines: wins, losses, runs, installs and likes as integers, then the last
        // liker's name.
        WTGood = A != null && A.length >= 6;
        // The loop stops at the first non-integer among the five number lines, which leaves WTGood
        // false.
        for (int i = 0; WTGood && i < 5; i++) WTGood = IsInt(A[i]);
        // Everything is cleared before the check, so a bad answer leaves zeros and an empty name
        // instead of the previous read.
        NullStat(); Stat1 = 0; Stat2 = 0; Stat3 = 0; Stat4 = "";
        if (!WTGood) return;
        Stat[1] = Integer.parseInt(A[0]); Stat[2] = Integer.parseInt(A[1]);
        Stat1 = Integer.parseInt(A[2]); Stat2 = Integer.parseInt(A[3]); Stat3 = Integer.parseInt(A[4]); Stat4 = A[5];
    }

    // Kind 1 = like, from player Name
    public static final void ServerWriteStat2(int Kind, String Name) {
        Post1(Script(LinkStat), "stat2", "game", "" + X_G, "kind", "" + Kind, "name", Name);
    }

    public static final void ServerWriteStat3(int[] S) {
        // Sends entries 1..4 of S in the layout of Stat, so S needs at least five entries.
        Post1(Script(LinkStat), "stat3", "game", "" + X_G, "s1", "" + S[1], "s2", "" + S[2], "s3", "" + S[3], "s4", "" + S[4]);
    }

    //-------------------------------------------------------------------------- Настройки сервера

    // LicStat 1 when the server names LicKeyY (freeware), 3 when it names LicKeyN, 2 when it can't
    // be asked
    public static final void ReadDemo() {
        String R = Post1(Index, "demo", "game", "" + N_G, "yes", LicKeyY, "no", LicKeyN);
        // LicStat is reset to 2 before the checks, so a failed or unmatched answer always ends at
        // 2; if both keys were equal and non-empty, the second check would win with 3.
        LicStat = 2;
        if (R != null && R.equals(LicKeyY) && !LicKeyY.equals("")) LicStat = 1;
        if (R != null && R.equals(LicKeyN) && !LicKeyN.equals("")) LicStat = 3;
    }

    // Цена лицензии в DiDs и ссылка оплаты
    public static final void ReadPay() {
        String[] A = Post(Index, "pay", "key", KeyNews);
        // Needs two lines: an integer price, then a link.
        WTGood = A != null && A.length >= 2 && IsInt(A[0]);
        // Price changes whenever the first line is an integer, but the link replaces LinkPay only
        // when it starts with "http".
        if (WTGood) { Price = Integer.parseInt(A[0]); if (A[1].startsWith("http")) LinkPay = A[1]; }
    }

    public static final void ReadShowAdv() {
        String R = Post1(Index, "adv", "key", ShowAdvKey);
        // WTGood is tested first, so R is non-null when equals runs; any answer other than "1"
        // turns ads off.
        ShowAdv = WTGood && R.equals("1");
    }

    static final String ReadLink(String Name) {
        String R = Post1(Index, "link", "name", Name);
        // A name may hold only letters, digits, dots, underscores and dashes, 1 to 64 of them, so
        // it stays a single path segment; anything else gives "", which Script maps to Index.
        return (R != null && R.matches("[A-Za-z0-9._-]{1,64}")) ? R : "";
    }

    public static final void ReadLinkWT() {
        // Should run before the world-table calls; a failed read sets LinkWT to "" and sends those
        // calls to Index.
        LinkWT = ReadLink("wt");
    }

    public static final void ReadLinkStat() {
        LinkStat = ReadLink("stat");
    }
}
