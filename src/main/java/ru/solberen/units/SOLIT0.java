/*
 * Keeps the open account's record for one solitaire and reads or writes it on the server through
 * GAMES.Post, using the gameread and gamesave actions. UsersReadGameSOL parses all eight answer
 * lines into a scratch TDiDGame before copying them, so AcGame changes only when the whole answer
 * parses. UsersSaveGameSOL sends whatever record it is given. Both calls report only through this
 * class's WTGood.
 */
package ru.solberen.units;

/**
 * Запись учётной записи по одному пасьянсу (AcGameID) на сервере игры, over the protocol of
 * GAMES.Post. WTGood here is the flag of these two calls only; GAMES.WTGood is not touched.
 */
public class SOLIT0 {

    public static class TDiDGame {
        // Kon games in all, KonL and Score of the current session, Best session, Sessions ended,
        // Place for Rating (read, not stored); R1, R2 reserves
        public int Kon = 0, KonL = 0, Score = 0, Best = 0, Sessions = 0, Place = 0, R1 = 0, R2 = 0;
        public double Rating = 0;
    }

    public static TDiDGame AcGame = new TDiDGame();
    /**
     * Becomes true only after a fully parsed read or a save that got any good answer; each call
     * overwrites it.
     */
    public static boolean WTGood = false;

    // DiDs за 1-е место мировой таблицы и за 2-10-е
    public static int Bonus1 = 10, Bonus2 = 3;

    // Reads the record into AcGame; a bad answer leaves AcGame as it was
    public static final void UsersReadGameSOL(String Nick, String Pw, String GameID) {
        String[] A = GAMES.Post(GAMES.Index, "gameread", "nick", Nick, "pw", Pw, "game", GameID);
        WTGood = false;
        // The eight lines come in this order: kon, konl, score, best, sessions, rating, r1, r2;
        // Place is never taken from this answer.
        if (A == null || A.length < 8) return;
        try {
            TDiDGame G = new TDiDGame();
            G.Kon = Integer.parseInt(A[0]); G.KonL = Integer.parseInt(A[1]); G.Score = Integer.parseInt(A[2]);
            G.Best = Integer.parseInt(A[3]); G.Sessions = Integer.parseInt(A[4]); G.Rating = Double.parseDouble(A[5]);
            G.R1 = Integer.parseInt(A[6]); G.R2 = Integer.parseInt(A[7]);
            AcGame.Kon = G.Kon; AcGame.KonL = G.KonL; AcGame.Score = G.Score; AcGame.Best = G.Best;
            AcGame.Sessions = G.Sessions; AcGame.Rating = G.Rating; AcGame.R1 = G.R1; AcGame.R2 = G.R2;
            WTGood = true;
        } catch (NumberFormatException e) { }
    }

    public static final void UsersSaveGameSOL(String Nick, String Pw, String GameID, TDiDGame G) {
        String[] A = GAMES.Post(GAMES.Index, "gamesave", "nick", Nick, "pw", Pw, "game", GameID,
                "kon", "" + G.Kon, "konl", "" + G.KonL, "score", "" + G.Score, "best", "" + G.Best,
                "sessions", "" + G.Sessions, "rating", "" + G.Rating, "r1", "" + G.R1, "r2", "" + G.R2);
        // A bare "OK" answer counts as saved.
        WTGood = A != null;
    }
}
