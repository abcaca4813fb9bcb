/*
 * Builds thirty cumulative shot tables and serves them by a pair of ints. The constructor calls
 * init, which makes one SRB from fixed arguments. initShootRate reads column Y−X of group X's
 * share arrays in that SRB, turns them into running sums, and stores each result in a field and in
 * a map under the key "X_Y". getShootRate joins its two arguments into the same key form and
 * returns the stored array. Every lookup depends on init having run first, and the constructor
 * guarantees that.
 */
package com.game.bubbleland.data;

import java.util.HashMap;

/**
 * Holds the shot tables keyed "connected_residuety", all built from one SRB. Each table
 * is a running sum, so its entries rise as long as every added share is non-negative. The
 * constants are chosen so the last entry comes to 100.
 */
public class RateInfo {

    /**
     * Table X_Y has Y entries. The first Y−X entries are even steps up to the base share. The last
     * X entries are running sums that each add one more share from SRB, in the order mul,
     * bomb, steel, ice, blank, v6. Y runs from X+1 to X+5.
     */
    float[] shootRate1_2;
    /**
     * Each init call points every one of these fields at a fresh array. The map entry for the
     * matching key holds that same array, so a write made through either one is seen by the other.
     */
    float[] shootRate1_3;
    float[] shootRate1_4;
    float[] shootRate1_5;
    float[] shootRate1_6;
    float[] shootRate2_3;
    float[] shootRate2_4;
    float[] shootRate2_5;
    float[] shootRate2_6;
    float[] shootRate2_7;
    float[] shootRate3_4;
    float[] shootRate3_5;
    float[] shootRate3_6;
    float[] shootRate3_7;
    float[] shootRate3_8;
    float[] shootRate4_5;
    float[] shootRate4_6;
    float[] shootRate4_7;
    float[] shootRate4_8;
    float[] shootRate4_9;
    float[] shootRate5_6;
    float[] shootRate5_7;
    float[] shootRate5_8;
    float[] shootRate5_9;
    float[] shootRate5_10;
    float[] shootRate6_7;
    float[] shootRate6_8;
    float[] shootRate6_9;
    float[] shootRate6_10;
    float[] shootRate6_11;

    /**
     * getShootRate builds its keys with this separator, but initShootRate writes its keys as
     * literals such as "3_5". If this value changes, every lookup misses and falls back to 1_2
     * unless those put keys change with it.
     */
    public static final String SPLIT_STRING = "_";

    /**
     * This is a raw map from String to float[], filled only by initShootRate. A later put for the
     * same key replaces the earlier table, so calling init again rebuilds the map rather than
     * adding to it.
     */
    HashMap shootTableAlls_up1 = new HashMap();

    /**
     * The tables exist as soon as construction finishes. init stays public and can be called again
     * later to rebuild them all.
     */
    public RateInfo() {
        init();
    }

    /**
     * For table X_Y the column index is k = Y−X, which is 1 to 5, so slot 0 of every SRB array is
     * never read. The base share is spread over k even steps, base·i/k for i = 1..k. Each later
     * entry then adds the next share of group X to the running total.
     */
    private void initShootRate(SRB srb) {
        shootRate1_2 = new float[] { srb.base1[1], srb.base1[1] + srb.mul1[1] };

        // With the default SRB, base1[2] is 90, so 1_3 comes to {45, 90, 100}. The last entry is
        // 90 + mul1[2], which is 90 + 10.
        shootRate1_3 = new float[] { srb.base1[2] / 2F, srb.base1[2], srb.base1[2] + srb.mul1[2] };
        shootRate1_4 = new float[] { srb.base1[3] / 3F, srb.base1[3] * 2 / 3F, srb.base1[3], srb.base1[3] + srb.mul1[3] };
        shootRate1_5 = new float[] { srb.base1[4] / 4F, srb.base1[4] * 2 / 4F, srb.base1[4] * 3 / 4F, srb.base1[4],
                srb.base1[4] + srb.mul1[4] };
        shootRate1_6 = new float[] { srb.base1[5] / 5F, srb.base1[5] * 2 / 5F, srb.base1[5] * 3 / 5F, srb.base1[5] * 4 / 5F,
                srb.base1[5], srb.base1[5] + srb.mul1[5] };

        // Group 2 ends with the bomb share. Example for 2_4: base2[2] = 86, which gives {43, 86,
        // 94, 100}, because mul2[2] = 8 and bomb2[2] = 6.
        shootRate2_3 = new float[] { srb.base2[1], srb.base2[1] + srb.mul2[1], srb.base2[1] + srb.mul2[1] + srb.bomb2[1] };
        shootRate2_4 = new float[] { srb.base2[2] / 2F, srb.base2[2], srb.base2[2] + srb.mul2[2],
                srb.base2[2] + srb.mul2[2] + srb.bomb2[2] };
        shootRate2_5 = new float[] { srb.base2[3] / 3F, srb.base2[3] * 2 / 3F, srb.base2[3], srb.base2[3] + srb.mul2[3],
                srb.base2[3] + srb.mul2[3] + srb.bomb2[3] };
        shootRate2_6 = new float[] { srb.base2[4] / 4F, srb.base2[4] * 2 / 4F, srb.base2[4] * 3 / 4F, srb.base2[4],
                srb.base2[4] + srb.mul2[4], srb.base2[4] + srb.mul2[4] + srb.bomb2[4] };
        shootRate2_7 = new float[] { srb.base2[5] / 5F, srb.base2[5] * 2 / 5F, srb.base2[5] * 3 / 5F, srb.base2[5] * 4 / 5F,
                srb.base2[5], srb.base2[5] + srb.mul2[5], srb.base2[5] + srb.mul2[5] + srb.bomb2[5] };

        // Group 3 adds steel last. For 3_4 the defaults give base3[1] = 82, mul 13, bomb 4 and
        // steel 1, which makes {82, 95, 99, 100}.
        shootRate3_4 = new float[] { srb.base3[1], srb.base3[1] + srb.mul3[1], srb.base3[1] + srb.mul3[1] + srb.bomb3[1],
                srb.base3[1] + srb.mul3[1] + srb.bomb3[1] + srb.steel3[1] };
        shootRate3_5 = new float[] { srb.base3[2] / 2F, srb.base3[2], srb.base3[2] + srb.mul3[2],
                srb.base3[2] + srb.mul3[2] + srb.bomb3[2], srb.base3[2] + srb.mul3[2] + srb.bomb3[2] + srb.steel3[2] };
        shootRate3_6 = new float[] { srb.base3[3] / 3F, srb.base3[3] * 2 / 3F, srb.base3[3], srb.base3[3] + srb.mul3[3],
                srb.base3[3] + srb.mul3[3] + srb.bomb3[3], srb.base3[3] + srb.mul3[3] + srb.bomb3[3] + srb.steel3[3] };
        shootRate3_7 = new float[] { srb.base3[4] / 4F, srb.base3[4] * 2 / 4F, srb.base3[4] * 3 / 4F, srb.base3[4],
                srb.base3[4] + srb.mul3[4], srb.base3[4] + srb.mul3[4] + srb.bomb3[4],
                srb.base3[4] + srb.mul3[4] + srb.bomb3[4] + srb.steel3[4] };
        shootRate3_8 = new float[] { srb.base3[5] / 5F, srb.base3[5] * 2 / 5F, srb.base3[5] * 3 / 5F, srb.base3[5] * 4 / 5F,
                srb.base3[5], srb.base3[5] + srb.mul3[5], srb.base3[5] + srb.mul3[5] + srb.bomb3[5],
                srb.base3[5] + srb.mul3[5] + srb.bomb3[5] + srb.steel3[5] };

        // In columns 1 and 2, ice4 is 0, so the last two entries of 4_5 and 4_6 are equal. 4_5
        // comes to {83, 95, 99, 100, 100}.
        shootRate4_5 = new float[] { srb.base4[1], srb.base4[1] + srb.mul4[1], srb.base4[1] + srb.mul4[1] + srb.bomb4[1],
                srb.base4[1] + srb.mul4[1] + srb.bomb4[1] + srb.steel4[1],
                srb.base4[1] + srb.mul4[1] + srb.bomb4[1] + srb.steel4[1] + srb.ice4[1] };
        shootRate4_6 = new float[] { srb.base4[2] / 2F, srb.base4[2], srb.base4[2] + srb.mul4[2],
                srb.base4[2] + srb.mul4[2] + srb.bomb4[2], srb.base4[2] + srb.mul4[2] + srb.bomb4[2] + srb.steel4[2],
                srb.base4[2] + srb.mul4[2] + srb.bomb4[2] + srb.steel4[2] + srb.ice4[2] };
        shootRate4_7 = new float[] { srb.base4[3] / 3F, srb.base4[3] * 2 / 3F, srb.base4[3], srb.base4[3] + srb.mul4[3],
                srb.base4[3] + srb.mul4[3] + srb.bomb4[3], srb.base4[3] + srb.mul4[3] + srb.bomb4[3] + srb.steel4[3],
                srb.base4[3] + srb.mul4[3] + srb.bomb4[3] + srb.steel4[3] + srb.ice4[3] };
        shootRate4_8 = new float[] { srb.base4[4] / 4F, srb.base4[4] * 2 / 4F, srb.base4[4] * 3 / 4F, srb.base4[4],
                srb.base4[4] + srb.mul4[4], srb.base4[4] + srb.mul4[4] + srb.bomb4[4],
                srb.base4[4] + srb.mul4[4] + srb.bomb4[4] + srb.steel4[4],
                srb.base4[4] + srb.mul4[4] + srb.bomb4[4] + srb.steel4[4] + srb.ice4[4] };
        shootRate4_9 = new float[] { srb.base4[5] / 5F, srb.base4[5] * 2 / 5F, srb.base4[5] * 3 / 5F, srb.base4[5] * 4 / 5F,
                srb.base4[5], srb.base4[5] + srb.mul4[5], srb.base4[5] + srb.mul4[5] + srb.bomb4[5],
                srb.base4[5] + srb.mul4[5] + srb.bomb4[5] + srb.steel4[5],
                srb.base4[5] + srb.mul4[5] + srb.bomb4[5] + srb.steel4[5] + srb.ice4[4] };

        // Group 5 adds blank after ice. At column 1, ice5 is 0, so 5_6 is {79, 89, 93, 94, 94,
        // 100} and holds a repeated 94.
        shootRate5_6 = new float[] { srb.base5[1], srb.base5[1] + srb.mul5[1], srb.base5[1] + srb.mul5[1] + srb.bomb5[1],
                srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1],
                srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1] + srb.ice5[1],
                srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1] + srb.ice5[1] + srb.blank5[1] };
        shootRate5_7 = new float[] { srb.base5[2] / 2F, srb.base5[2], srb.base5[2] + srb.mul5[2],
                srb.base5[2] + srb.mul5[2] + srb.bomb5[2], srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2],
                srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2] + srb.ice5[2],
                srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2] + srb.ice5[2] + srb.blank5[2] };
        shootRate5_8 = new float[] { srb.base5[3] / 3F, srb.base5[3] * 2 / 3F, srb.base5[3], srb.base5[3] + srb.mul5[3],
                srb.base5[3] + srb.mul5[3] + srb.bomb5[3], srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3],
                srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3] + srb.ice5[3],
                srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3] + srb.ice5[3] + srb.blank5[3] };
        shootRate5_9 = new float[] { srb.base5[4] / 4F, srb.base5[4] * 2 / 4F, srb.base5[4] * 3 / 4F, srb.base5[4],
                srb.base5[4] + srb.mul5[4], srb.base5[4] + srb.mul5[4] + srb.bomb5[4],
                srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4], srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4]
                        + srb.ice5[4], srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4] + srb.ice5[4] + srb.blank5[4] };
        shootRate5_10 = new float[] { srb.base5[5] / 5F, srb.base5[5] * 2 / 5F, srb.base5[5] * 3 / 5F, srb.base5[5] * 4 / 5F,
                srb.base5[5], srb.base5[5] + srb.mul5[5], srb.base5[5] + srb.mul5[5] + srb.bomb5[5],
                srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5],
                srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5] + srb.ice5[5],
                srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5] + srb.ice5[5] + srb.blank5[5] };

        // v6 is 0 in columns 1 and 2, so 6_7 and 6_8 end with two 100s. For example, 6_7 is {80,
        // 90, 94, 95, 95, 100, 100}, where ice also adds nothing.
        shootRate6_7 = new float[] { srb.base6[1], srb.base6[1] + srb.mul6[1], srb.base6[1] + srb.mul6[1] + srb.bomb6[1],
                srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1],
                srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1],
                srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1] + srb.blank6[1],
                srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1] + srb.blank6[1] + srb.v6[1] };
        shootRate6_8 = new float[] { srb.base6[2] / 2F, srb.base6[2], srb.base6[2] + srb.mul6[2],
                srb.base6[2] + srb.mul6[2] + srb.bomb6[2], srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2],
                srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2],
                srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2] + srb.blank6[2],
                srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2] + srb.blank6[2] + srb.v6[2] };
        shootRate6_9 = new float[] { srb.base6[3] / 3F, srb.base6[3] * 2 / 3F, srb.base6[3], srb.base6[3] + srb.mul6[3],
                srb.base6[3] + srb.mul6[3] + srb.bomb6[3], srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3],
                srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3],
                srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3] + srb.blank6[3],
                srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3] + srb.blank6[3] + srb.v6[3] };
        shootRate6_10 = new float[] { srb.base6[4] / 4F, srb.base6[4] * 2 / 4F, srb.base6[4] * 3 / 4F, srb.base6[4],
                srb.base6[4] + srb.mul6[4], srb.base6[4] + srb.mul6[4] + srb.bomb6[4],
                srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4],
                srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4],
                srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4] + srb.blank6[4],
                srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4] + srb.blank6[4] + srb.v6[4] };
        shootRate6_11 = new float[] { srb.base6[5] / 5F, srb.base6[5] * 2 / 5F, srb.base6[5] * 3 / 5F, srb.base6[5] * 4 / 5F,
                srb.base6[5], srb.base6[5] + srb.mul6[5], srb.base6[5] + srb.mul6[5] + srb.bomb6[5],
                srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5],
                srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5],
                srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5] + srb.blank6[5],
                srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5] + srb.blank6[5] + srb.v6[5] };

        // Only these thirty keys exist: connected 1 to 6, and residuety from connected+1 to
        // connected+5. Each key maps to the array just built, and its length equals the number
        // after the separator.
        shootTableAlls_up1.put("1_2", shootRate1_2);
        shootTableAlls_up1.put("1_3", shootRate1_3);
        shootTableAlls_up1.put("1_4", shootRate1_4);
        shootTableAlls_up1.put("1_5", shootRate1_5);
        shootTableAlls_up1.put("1_6", shootRate1_6);

        shootTableAlls_up1.put("2_3", shootRate2_3);
        shootTableAlls_up1.put("2_4", shootRate2_4);
        shootTableAlls_up1.put("2_5", shootRate2_5);
        shootTableAlls_up1.put("2_6", shootRate2_6);
        shootTableAlls_up1.put("2_7", shootRate2_7);

        shootTableAlls_up1.put("3_4", shootRate3_4);
        shootTableAlls_up1.put("3_5", shootRate3_5);
        shootTableAlls_up1.put("3_6", shootRate3_6);
        shootTableAlls_up1.put("3_7", shootRate3_7);
        shootTableAlls_up1.put("3_8", shootRate3_8);

        shootTableAlls_up1.put("4_5", shootRate4_5);
        shootTableAlls_up1.put("4_6", shootRate4_6);
        shootTableAlls_up1.put("4_7", shootRate4_7);
        shootTableAlls_up1.put("4_8", shootRate4_8);
        shootTableAlls_up1.put("4_9", shootRate4_9);

        shootTableAlls_up1.put("5_6", shootRate5_6);
        shootTableAlls_up1.put("5_7", shootRate5_7);
        shootTableAlls_up1.put("5_8", shootRate5_8);
        shootTableAlls_up1.put("5_9", shootRate5_9);
        shootTableAlls_up1.put("5_10", shootRate5_10);

        shootTableAlls_up1.put("6_7", shootRate6_7);
        shootTableAlls_up1.put("6_8", shootRate6_8);
        shootTableAlls_up1.put("6_9", shootRate6_9);
        shootTableAlls_up1.put("6_10", shootRate6_10);
        shootTableAlls_up1.put("6_11", shootRate6_11);

    }

    /**
     * The two ints are joined into a key, for example (3, 5) → "3_5", which returns the five-entry
     * table. A pair outside the registered range, such as (2, 2) or (7, 8), gets the two-entry 1_2
     * table. The caller gets the stored array itself, so changing its elements changes the table
     * for every later caller.
     */
    public float[] getShootRate(int connected, int residuety) {
        String key = connected + SPLIT_STRING + residuety;
        // The cast is needed because the map is raw. Only float[] values are ever put into it.
        float[] values = (float[]) shootTableAlls_up1.get(key);

        // unknown combinations fall back to the "1_2" table
        return values == null ? (float[]) shootTableAlls_up1.get("1_2") : values;
    }

    /**
     * Every init call builds a new SRB and replaces all thirty fields and map entries. Arrays
     * handed out by getShootRate before a re-init keep their old values.
     */
    public void init() {

        // In every group the first argument moves share from base to mul one-for-one. The second
        // moves share from base to bomb in groups 2 to 6, and the third moves share from base to
        // steel in groups 3 to 6. The final totals therefore don't depend on these values, but
        // base6[3] equals 83 − (robotLv + bd + zh). That entry is the tightest: it stays
        // non-negative only while that sum is at most 83.
        SRB srb = new SRB(this, 0, 4/* bomb */, 1/* steels */);
        initShootRate(srb);
    }

    /**
     * Holds, for each group 1 to 6, one six-slot array per share kind. Slot 0 is always 0 and is
     * never read, and slots 1 to 5 feed the tables X_(X+1) to X_(X+5).
     */
    static class SRB {

        final RateInfo rateInfo;

        /**
         * Within a group, the values in any one column add up to 100 (up to float rounding) for
         * any robotLv, bd and zh, because each argument is subtracted from base and added back in
         * exactly one other array. Example, group 3, column 3 with defaults: 85.8 + 6 + 6 + 2.2 =
         * 100.
         */
        public SRB(RateInfo rf, int robotLv, int bd, int zh) {
            rateInfo = rf;
            // 基础率
            base1 = new float[] { 0, 100 - robotLv - 15, 100 - robotLv - 10, 100 - robotLv - 9, 100 - robotLv - 8, 100 - robotLv - 6 };
            // 连击率
            mul1 = new float[] { 0, robotLv + 15, robotLv + 10, robotLv + 9, robotLv + 8, robotLv + 6 };

            // The bd taken from base2 comes back through bomb2. Example, column 1: (86 − bd) + 14
            // + bd = 100 once robotLv is 0.
            base2 = new float[] { 0, 100 - robotLv - 14 - bd, 100 - robotLv - 10 - bd, 100 - robotLv - 9 - bd, 100 - robotLv - 8 - bd,
                    100 - robotLv - 7 - bd };
            // 连击率
            mul2 = new float[] { 0, robotLv + 14, robotLv + 8, robotLv + 7, robotLv + 6, robotLv + 5 };
            // 普通炸弹率
            bomb2 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };

            // Columns 3 to 5 start from 90.8 and 91.8 instead of 100 to make room for the extra
            // steel. Column 3 checks out as 90.8 + 6 + 2 + 1.2 = 100, with bd and zh cancelling.
            base3 = new float[] { 0, 100 - robotLv - 13 - bd /*炸弹率*/- zh/*铁块率*/, 100 - robotLv - 10 - bd - zh,
                    90.8f - robotLv - bd - zh, 91.8f - robotLv - bd - zh, 91.8f - robotLv - bd - zh };
            // The expressions come to 13, 8, 6, 5 and 5 plus robotLv. Any change here must be
            // balanced in base3 to keep the column total at 100.
            mul3 = new float[] { 0, robotLv + 13, robotLv + 8, robotLv + 9 - 3, robotLv + 8 - 3, robotLv + 8 - 3 };
            // 普通炸弹率
            bomb3 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };
            // 铁块率
            steel3 = new float[] { 0, zh, zh, zh + 1.2f, zh + 1.2f, zh + 1.2f };

            // Subtracting 9.5 and 8.5 leaves room for the 1.2 of steel and the 1.3 of ice. Column
            // 3 works out as −9.5 + 5 + 2 + 1.2 + 1.3 = 0 beyond the base 100.
            base4 = new float[] { 0, 100 - robotLv - bd - zh - 12, 100 - robotLv - bd - zh - 10, 100 - robotLv - bd - zh - 9.5f,
                    100 - robotLv - bd - zh - 8.5f, 100 - robotLv - bd - zh - 8.5f };
            // 连击率
            mul4 = new float[] { 0, robotLv + 12, robotLv + 10 - 2, robotLv + 5, robotLv + 4, robotLv + 4 };
            // 普通炸弹率
            bomb4 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };
            // 铁块率
            steel4 = new float[] { 0, zh, zh, zh + 1.2f, zh + 1.2f, zh + 1.2f };
            // 冰块率
            ice4 = new float[] { 0, 0, 0, 0 + 1.3f, 0 + 1.3f, 0 + 1.3f };

            // Each constant balances the column's mul, the extra bomb, the steel, the ice and the
            // blank. Column 1: −16 + 10 + 0 + 0 + 0 + 6 = 0. Column 3: −16 + 5 + 2 + 1.2 + 1.3 +
            // 6.5 = 0.
            base5 = new float[] { 0, 100 - robotLv - bd - zh - 16, 100 - robotLv - bd - zh - 15, 100 - robotLv - bd - zh - 16,
                    100 - robotLv - bd - zh - 15, 100 - robotLv - bd - zh - 14 };
            // 连击率
            mul5 = new float[] { 0, robotLv + 10, robotLv + 7, robotLv + 6 - 1, robotLv + 5 - 1, robotLv + 4 - 1 };
            // 普通炸弹率
            bomb5 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };
            // 铁块率
            steel5 = new float[] { 0, zh, zh, zh + 1.2f, zh + 1.2f, zh + 1.2f };
            // 冰块率
            ice5 = new float[] { 0, 0, 0, 0 + 1.3f, 0 + 1.3f, 0 + 1.3f };
            // 空块率
            blank5 = new float[] { 0, 6, 6, 5 + 1.5f, 5 + 1.5f, 5 + 1.5f };

            // Group 6 also has to cover v6. Column 3 works out as −17 + 5 + 2 + 1.2 + 1.3 + 6.5 +
            // 1 = 0, which is why its constant is 17, one more than the 16 used in base5.
            base6 = new float[] { 0, 100 - robotLv - bd - zh - 15, 100 - robotLv - bd - zh - 14, 100 - robotLv - bd - zh - 17,
                    100 - robotLv - bd - zh - 16, 100 - robotLv - bd - zh - 15 };
            // 连击率
            mul6 = new float[] { 0, robotLv + 10, robotLv + 7, robotLv + 6 - 1, robotLv + 5 - 1, robotLv + 4 - 1 };
            // 普通炸弹率
            bomb6 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };
            // 铁块率
            steel6 = new float[] { 0, zh, zh, zh + 1.2f, zh + 1.2f, zh + 1.2f };
            // 冰块率
            ice6 = new float[] { 0, 0, 0, 0 + 1.3f, 0 + 1.3f, 0 + 1.3f };
            // 空块率
            blank6 = new float[] { 0, 5, 5, 5 + 1.5f, 5 + 1.5f, 5 + 1.5f };
            // Mystery
            v6 = new float[] { 0, 0, 0, 0 + 1, 0 + 1, 0 + 1 };

        }

        // ============================================发射概率1================================================
        // 基础率
        float base1[];

        // 连击率
        float mul1[];

        // ============================================发射概率2================================================
        // 基础率
        float base2[];

        // 连击率
        float mul2[];

        // 普通炸弹率
        float bomb2[];

        // ============================================发射概率3================================================
        // 基础率
        float base3[];

        // 连击率
        float mul3[];
        // 普通炸弹率
        float bomb3[];

        // 铁块率
        float steel3[];

        // ============================================发射概率4================================================
        // 基础率

        float base4[];
        // 连击率
        float mul4[];

        // 普通炸弹率
        float bomb4[];

        // 铁块率
        float steel4[];

        // 冰块率
        float ice4[];

        // ============================================发射概率5================================================
        // 基础率
        float base5[];

        // 连击率
        float mul5[];

        // 普通炸弹率
        float bomb5[];

        // 铁块率
        float steel5[];

        // 冰块率
        float ice5[];

        // 空块率
        float blank5[];

        // ============================================发射概率6================================================
        // 基础率
        float base6[];

        // 连击率
        float mul6[];

        // 普通炸弹率
        float bomb6[];

        // 铁块率
        float steel6[];

        // 冰块率
        float ice6[];

        // 空块率
        float blank6[];

        // Mystery
        float v6[];
    }
}
