package com.game.bubbleland.data;

/**
 * Per-column shares for RateInfo's six table families. Column i (1..5) is read when residuety −
 * connected = i, and column 0 is always 0.
 */
public class RateInfo$SRB {

    final RateInfo rateInfo;

    /**
     * Base shares subtract robotLv, bd and zh, and the mul, bomb and steel columns add them back.
     * These arguments therefore move weight between columns without changing the per-column total
     * of 100. base1[1] = 85 − robotLv goes negative above robotLv 85.
     */
    public RateInfo$SRB(RateInfo rf, int robotLv, int bd, int zh) {
        rateInfo = rf;
        // 基础率
        base1 = new float[] { 0, 100 - robotLv - 15, 100 - robotLv - 10, 100 - robotLv - 9, 100 - robotLv - 8, 100 - robotLv - 6 };
        // 连击率
        mul1 = new float[] { 0, robotLv + 15, robotLv + 10, robotLv + 9, robotLv + 8, robotLv + 6 };

        base2 = new float[] { 0, 100 - robotLv - 14 - bd, 100 - robotLv - 10 - bd, 100 - robotLv - 9 - bd, 100 - robotLv - 8 - bd,
                100 - robotLv - 7 - bd };
        // 连击率
        mul2 = new float[] { 0, robotLv + 14, robotLv + 8, robotLv + 7, robotLv + 6, robotLv + 5 };
        // 普通炸弹率
        bomb2 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };

        // Columns 3 to 5 start from 90.8 and 91.8 to leave room for the extra bomb and steel
        // shares. At column 3 with robotLv 0: (90.8 − bd − zh) + 6 + (bd + 2) + (zh + 1.2) = 100.
        base3 = new float[] { 0, 100 - robotLv - 13 - bd /*炸弹率*/- zh/*铁块率*/, 100 - robotLv - 10 - bd - zh,
                90.8f - robotLv - bd - zh, 91.8f - robotLv - bd - zh, 91.8f - robotLv - bd - zh };
        mul3 = new float[] { 0, robotLv + 13, robotLv + 8, robotLv + 9 - 3, robotLv + 8 - 3, robotLv + 8 - 3 };
        // 普通炸弹率
        bomb3 = new float[] { 0, bd, bd + 2, bd + 2, bd + 2, bd + 2 };
        // 铁块率
        steel3 = new float[] { 0, zh, zh, zh + 1.2f, zh + 1.2f, zh + 1.2f };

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

        // Tables 5 and 6 add a blank share that base gives up. Column 1 of base5 is 100 − 16 − bd
        // − zh, and mul 10 plus blank 6 restore the 16.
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

        // At column 3, base6 gives up 17. That is returned by mul 5, the extra 2 bomb and 1.2
        // steel, ice 1.3, blank 6.5 and v6 1.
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
