/*
 * Holds a hundred public constant int arrays of hexadecimal attribute ids, attrIds01 through
 * attrIds100, and no methods, so callers read these fields directly and no logic runs here. Every
 * array lists its ids in strictly ascending numeric order with no repeats. Where an array mixes
 * both kinds of value, the 0x0101 ids therefore come before the 0x7f04 ids. One id can appear in
 * several arrays at different positions, so each array stands alone. The fields are final
 * references, but their elements can still be written, so all readers share one mutable copy of
 * each array.
 */
package app.resources;

/** Attribute id arrays used to read styled attributes. */
public final class StyleableAttributes {
    /**
     * Holds 29 ids, all 0x7f04 values, five per row with four in the last row. The value
     * 0x7f040106 also appears in attrIds12, attrIds23, attrIds45, attrIds67 and attrIds81, at
     * other positions. It is index 12 here but index 3 in attrIds12, so an index worked out for
     * one array cannot be reused with another.
     */
    public static final int[] attrIds01 = {
            0x7f040044, 0x7f040045, 0x7f040046, 0x7f0400b4, 0x7f0400b5,
            0x7f0400b6, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9, 0x7f0400c7,
            0x7f0400ce, 0x7f0400cf, 0x7f040106, 0x7f04015a, 0x7f04015f,
            0x7f040164, 0x7f040165, 0x7f040167, 0x7f040176, 0x7f04018b,
            0x7f0401b3, 0x7f0401d2, 0x7f0401e7, 0x7f0401eb, 0x7f0401ec,
            0x7f04023c, 0x7f04023f, 0x7f0402a2, 0x7f0402ac
    };
    /**
     * Single-entry array. Its id 0x010100b3 is also the first element of attrIds37 and attrIds57,
     * so all three agree on index 0 for it, but their lengths differ (1, 7 and 4).
     */
    public static final int[] attrIds02 = {
            0x010100b3
    };
    /**
     * The id 0x0101013f also opens attrIds27, which adds twelve more ids after it. Here it is the
     * only entry.
     */
    public static final int[] attrIds03 = {
            0x0101013f
    };
    /**
     * Length-0 array: a loop over it runs zero times, and any index into it throws
     * ArrayIndexOutOfBoundsException. It is a separate object from attrIds15, so == between them
     * is false, while Arrays.equals reports them equal.
     */
    public static final int[] attrIds04 = {};
    /**
     * Six ids. Five of them (0x7f040044, 0x7f040045, 0x7f04015a, 0x7f04023f, 0x7f0402ac) also
     * appear in attrIds01, but 0x7f0400a0 does not. 0x7f04015a sits at index 3 here and at index
     * 13 in attrIds01.
     */
    public static final int[] attrIds05 = {
            0x7f040044, 0x7f040045, 0x7f0400a0, 0x7f04015a, 0x7f04023f,
            0x7f0402ac
    };
    public static final int[] attrIds06 = {
            0x7f04010c, 0x7f040177
    };
    public static final int[] attrIds07 = {
            0x7f040024, 0x7f040025, 0x7f040026
    };
    public static final int[] attrIds08 = {
            0x010100f2, 0x7f040066, 0x7f040067, 0x7f0401a8, 0x7f0401a9,
            0x7f0401cf, 0x7f040224, 0x7f040225
    };
    public static final int[] attrIds09 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
    };
    public static final int[] attrIds10 = {
            0x010100d0, 0x01010199
    };
    /**
     * 0x01010199 is index 0 here, index 1 in attrIds10, and the sole entry of attrIds84. The three
     * following ids, 0x01010449 to 0x0101044b, are consecutive.
     */
    public static final int[] attrIds11 = {
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };
    public static final int[] attrIds12 = {
            0x010100d4, 0x0101048f, 0x01010540, 0x7f040106, 0x7f04010d, 0x7f0401a1
    };
    public static final int[] attrIds13 = {
            0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235
    };
    public static final int[] attrIds14 = {
            0x7f04019f, 0x7f0401a0
    };
    /**
     * Second empty array. Like attrIds04, it yields no values, and it is a distinct object from
     * that one.
     */
    public static final int[] attrIds15 = {};
    public static final int[] attrIds16 = {
            0x01010119, 0x7f04022f, 0x7f0402a0, 0x7f0402a1
    };
    public static final int[] attrIds17 = {
            0x01010142, 0x7f040293, 0x7f040294, 0x7f040295
    };
    /**
     * Seven framework-range ids. The first, 0x01010034, also leads attrIds19, attrIds29 and
     * attrIds91, so index 0 holds it in all four arrays.
     */
    public static final int[] attrIds18 = {
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
    };
    public static final int[] attrIds19 = {
            0x01010034, 0x7f04003f, 0x7f040040, 0x7f040041, 0x7f040042, 0x7f040043, 0x7f0400e6,
            0x7f0400e7, 0x7f0400e8, 0x7f0400e9, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee,
            0x7f040107, 0x7f040124, 0x7f040147, 0x7f040150, 0x7f040194, 0x7f0401a2, 0x7f040272,
            0x7f04028c
    };
    /**
     * The largest array here, with 127 ids: two 0x0101 values, then 125 0x7f04 values, five per
     * row across 25 full rows plus a final row of two. The run 0x7f040000 to 0x7f04000c is
     * unbroken, then it skips 0x7f04000d, which appears in attrIds65 instead.
     */
    public static final int[] attrIds20 = {
            0x01010057, 0x010100ae, 0x7f040000, 0x7f040001, 0x7f040002,
            0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007,
            0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c,
            0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012,
            0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017,
            0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c,
            0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040023,
            0x7f040027, 0x7f040028, 0x7f040029, 0x7f04002a, 0x7f04003e,
            0x7f040051, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062,
            0x7f040063, 0x7f040069, 0x7f04006a, 0x7f040077, 0x7f04007c,
            0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa,
            0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f0400b1,
            0x7f0400c0, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc, 0x7f0400d0,
            0x7f0400d2, 0x7f0400f0, 0x7f0400f1, 0x7f040103, 0x7f040104,
            0x7f040105, 0x7f040164, 0x7f040175, 0x7f0401a4, 0x7f0401a5,
            0x7f0401a6, 0x7f0401a7, 0x7f0401aa, 0x7f0401ab, 0x7f0401ac,
            0x7f0401ad, 0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1,
            0x7f0401b2, 0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401e6,
            0x7f0401e8, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3,
            0x7f0401fe, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f04022c,
            0x7f04022d, 0x7f040256, 0x7f04027d, 0x7f04027e, 0x7f04027f,
            0x7f040280, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f040285,
            0x7f040288, 0x7f040289, 0x7f0402af, 0x7f0402b0, 0x7f0402b1,
            0x7f0402b2, 0x7f0402bb, 0x7f0402bd, 0x7f0402be, 0x7f0402bf,
            0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4,
            0x7f0402c5, 0x7f0402c6
    };
    /**
     * Thirteen consecutive ids, 0x7f04002f through 0x7f04003b. 0x3b minus 0x2f is 12, plus one
     * gives 13, so index i holds 0x7f04002f + i.
     */
    public static final int[] attrIds21 = {
            0x7f04002f, 0x7f040030, 0x7f040031, 0x7f040032, 0x7f040033,
            0x7f040034, 0x7f040035, 0x7f040036, 0x7f040037, 0x7f040038,
            0x7f040039, 0x7f04003a, 0x7f04003b
    };
    public static final int[] attrIds22 = {
            0x7f040047, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040160
    };
    public static final int[] attrIds23 = {
            0x7f040106, 0x7f040185, 0x7f040187, 0x7f040189, 0x7f04018a, 0x7f04018e,
            0x7f04018f, 0x7f040190, 0x7f040193, 0x7f0401c6
    };
    public static final int[] attrIds24 = {
            0x7f04004b, 0x7f04004c, 0x7f04004e, 0x7f04004f
    };
    public static final int[] attrIds25 = {
            0x7f04002b
    };
    public static final int[] attrIds26 = {
            0x7f0401ef, 0x7f04021b
    };
    public static final int[] attrIds27 = {
            0x0101013f, 0x01010140, 0x7f04006d, 0x7f04006e, 0x7f04006f,
            0x7f040070, 0x7f040071, 0x7f040072, 0x7f0400ba, 0x7f0400bb,
            0x7f0400bc, 0x7f0400bd, 0x7f0400be
    };
    public static final int[] attrIds28 = {
            0x01010108, 0x7f040074, 0x7f040075, 0x7f040076
    };
    public static final int[] attrIds29 = {
            0x01010034, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040079,
            0x7f04007a, 0x7f04007b, 0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040081,
            0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086, 0x7f04008b,
            0x7f04008c, 0x7f04008d, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c,
            0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f04015e, 0x7f040168, 0x7f04016c,
            0x7f0401f6, 0x7f040221, 0x7f04028a, 0x7f04028d
    };
    public static final int[] attrIds30 = {
            0x7f040078, 0x7f040087, 0x7f040088, 0x7f040089, 0x7f040226, 0x7f040227
    };
    public static final int[] attrIds31 = {
            0x7f040091, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096,
            0x7f040097, 0x7f040098
    };
    public static final int[] attrIds32 = {
            0x7f0400a3, 0x7f0400a4, 0x7f0400bf, 0x7f04010e, 0x7f04010f, 0x7f040110,
            0x7f040111, 0x7f040112, 0x7f040113, 0x7f040114, 0x7f0401f9, 0x7f0401fb,
            0x7f040237, 0x7f0402a2, 0x7f0402a3, 0x7f0402ae
    };
    public static final int[] attrIds33 = {
            0x7f04019a, 0x7f04019b
    };
    public static final int[] attrIds34 = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f04002c, 0x7f040192
    };
    public static final int[] attrIds35 = {
            0x01010107, 0x7f040064, 0x7f04006b, 0x7f04006c
    };
    public static final int[] attrIds36 = {
            0x7f040191, 0x7f040236
    };
    public static final int[] attrIds37 = {
            0x010100b3, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019c, 0x7f04019d, 0x7f04019e
    };
    public static final int[] attrIds38 = {
            0x7f0401d5, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040222, 0x7f0402b9
    };
    /**
     * Forty ids, eight per row, in four runs: 0x7f040179 to 0x7f04017a (2), 0x7f04017c to
     * 0x7f040184 (9, skipping 0x7f04017b), 0x7f040240 to 0x7f040252 (19) and 0x7f040296 to
     * 0x7f04029f (10). 2 + 9 + 19 + 10 = 40.
     */
    public static final int[] attrIds39 = {
            0x7f040179, 0x7f04017a, 0x7f04017c, 0x7f04017d, 0x7f04017e, 0x7f04017f, 0x7f040180, 0x7f040181,
            0x7f040182, 0x7f040183, 0x7f040184, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244,
            0x7f040245, 0x7f040246, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c,
            0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040296, 0x7f040297,
            0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f
    };
    /**
     * Its two ids are also the first two entries of attrIds62, at the same indices 0 and 1.
     */
    public static final int[] attrIds40 = {
            0x7f040054, 0x7f040055
    };
    /**
     * Seventeen consecutive ids, 0x7f0400f2 through 0x7f040102. 0x102 minus 0xf2 is 16, plus one
     * gives 17.
     */
    public static final int[] attrIds41 = {
            0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6, 0x7f0400f7,
            0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd,
            0x7f0400fe, 0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102
    };
    public static final int[] attrIds42 = {
            0x7f0401c4, 0x7f0401c7
    };
    /**
     * Eighteen consecutive ids, 0x7f0400d4 through 0x7f0400e5, six per row. Index i holds
     * 0x7f0400d4 + i.
     */
    public static final int[] attrIds43 = {
            0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9,
            0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df,
            0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5
    };
    public static final int[] attrIds44 = {
            0x7f04003c, 0x7f04003d, 0x7f040049, 0x7f0400a5, 0x7f0400ea, 0x7f040154,
            0x7f04022b, 0x7f04028f
    };
    public static final int[] attrIds45 = {
            0x7f040047, 0x7f040048, 0x7f040050, 0x7f040106, 0x7f040119, 0x7f04011a,
            0x7f04015e, 0x7f040166, 0x7f0401c3, 0x7f0401ea, 0x7f0401f6, 0x7f040221,
            0x7f0402ba
    };
    public static final int[] attrIds46 = {
            0x7f04004a
    };
    /**
     * Thirty-two consecutive ids, 0x7f040126 through 0x7f040145, eight per row. Position i holds
     * 0x7f040126 + i; for example, index 10 is 0x7f040130.
     */
    public static final int[] attrIds47 = {
            0x7f040126, 0x7f040127, 0x7f040128, 0x7f040129, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d,
            0x7f04012e, 0x7f04012f, 0x7f040130, 0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134, 0x7f040135,
            0x7f040136, 0x7f040137, 0x7f040138, 0x7f040139, 0x7f04013a, 0x7f04013b, 0x7f04013c, 0x7f04013d,
            0x7f04013e, 0x7f04013f, 0x7f040140, 0x7f040141, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040145
    };
    public static final int[] attrIds48 = {
            0x7f04018c, 0x7f0401a3
    };
    public static final int[] attrIds49 = {
            0x7f040148, 0x7f040149, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f04014d, 0x7f04014e
    };
    public static final int[] attrIds50 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040146, 0x7f04014f, 0x7f040150,
            0x7f040151, 0x7f0402b7
    };
    public static final int[] attrIds51 = {
            0x01010109, 0x01010200, 0x7f040152
    };
    /**
     * Three ids. Compared with attrIds53, this array adds 0x010100d0 in the middle, which pushes
     * 0x010100d1 from index 1 to index 2.
     */
    public static final int[] attrIds52 = {
            0x01010003, 0x010100d0, 0x010100d1
    };
    /**
     * Holds attrIds52 without its middle id, so 0x010100d1 is at index 1 here but index 2 there.
     * Inserting or removing an entry shifts the position of every later entry.
     */
    public static final int[] attrIds53 = {
            0x01010003, 0x010100d1
    };
    /**
     * Twelve ids, all in the 0x0101 range, eight on the first row and four on the second.
     */
    public static final int[] attrIds54 = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] attrIds55 = {
            0x010101a5, 0x01010514
    };
    public static final int[] attrIds56 = {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0400cf, 0x7f0400d1, 0x7f0401c5,
            0x7f04021d
    };
    public static final int[] attrIds57 = {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] attrIds58 = {
            0x010102ac, 0x010102ad
    };
    public static final int[] attrIds59 = {
            0x7f04008f, 0x7f040173, 0x7f040174
    };
    /**
     * Sixteen ids, four 0x0101 values followed by twelve 0x7f04 values. Its last two, 0x7f040238
     * and 0x7f040239, at indices 14 and 15, are the whole of attrIds61.
     */
    public static final int[] attrIds60 = {
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f040047, 0x7f040048, 0x7f0400c2, 0x7f040167,
            0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016d, 0x7f04016e, 0x7f0401f6, 0x7f040238, 0x7f040239
    };
    /**
     * The same two ids as the tail of attrIds60, but here at indices 0 and 1 rather than 14 and
     * 15.
     */
    public static final int[] attrIds61 = {
            0x7f040238, 0x7f040239
    };
    /**
     * Thirty-two ids, eight per row. 0x7f04026e is here, while attrIds87 skips it. 0x7f040228 also
     * opens attrIds80.
     */
    public static final int[] attrIds62 = {
            0x7f040054, 0x7f040055, 0x7f040080, 0x7f04008a, 0x7f04008e, 0x7f0400a6, 0x7f0400a7, 0x7f0400ad,
            0x7f0400ae, 0x7f0400b0, 0x7f040105, 0x7f040125, 0x7f0401bf, 0x7f0401c0, 0x7f0401d3, 0x7f0401fa,
            0x7f040228, 0x7f04026e, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278,
            0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f040281, 0x7f040286, 0x7f040287, 0x7f04028b
    };
    public static final int[] attrIds63 = {
            0x7f0401c8, 0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce
    };
    public static final int[] attrIds64 = {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
    };
    /**
     * Twenty-three ids: thirteen 0x0101 values from 0x01010002 to 0x0101026f, then ten 0x7f04
     * values starting at 0x7f04000d.
     */
    public static final int[] attrIds65 = {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f04000d, 0x7f040021, 0x7f040022,
            0x7f04002d, 0x7f0400b3, 0x7f04016d, 0x7f04016e, 0x7f0401d6, 0x7f04021c, 0x7f0402b3
    };
    public static final int[] attrIds66 = {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0401e9,
            0x7f04023a
    };
    public static final int[] attrIds67 = {
            0x010100d4, 0x010100dd, 0x0101011f, 0x7f040106, 0x7f040156, 0x7f040185, 0x7f040186, 0x7f040188,
            0x7f04018a, 0x7f04018d, 0x7f040190, 0x7f0401c6
    };
    public static final int[] attrIds68 = {
            0x01010176, 0x010102c9, 0x7f0401d7
    };
    public static final int[] attrIds69 = {
            0x7f040231
    };
    public static final int[] attrIds70 = {
            0x7f0401b5, 0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 0x7f0401ba,
            0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0401be
    };
    public static final int[] attrIds71 = {
            0x7f0401d8, 0x7f0401db
    };
    public static final int[] attrIds72 = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f04011b, 0x7f04011c, 0x7f04011d,
            0x7f04011e, 0x7f04011f, 0x7f040196, 0x7f0401f5, 0x7f04022a, 0x7f040230
    };
    public static final int[] attrIds73 = {
            0x7f0402b8
    };
    public static final int[] attrIds74 = {
            0x7f040153, 0x7f0401e4, 0x7f0401e5, 0x7f0401f7, 0x7f0402ad
    };
    public static final int[] attrIds75 = {
            0x7f040178
    };
    public static final int[] attrIds76 = {
            0x7f04004d
    };
    public static final int[] attrIds77 = {
            0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f040099, 0x7f0400b2,
            0x7f0400c9, 0x7f040155, 0x7f040172, 0x7f040195, 0x7f0401ed, 0x7f0401ee,
            0x7f0401fc, 0x7f0401fd, 0x7f04023b, 0x7f040253, 0x7f0402bc
    };
    /**
     * Twenty consecutive ids, 0x7f040207 through 0x7f04021a. 0x21a minus 0x207 is 19, plus one
     * gives 20, so index 19 holds 0x7f04021a.
     */
    public static final int[] attrIds78 = {
            0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e,
            0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216,
            0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a
    };
    public static final int[] attrIds79 = {
            0x7f040068, 0x7f0400af, 0x7f0401f8
    };
    public static final int[] attrIds80 = {
            0x7f040228, 0x7f040229
    };
    public static final int[] attrIds81 = {
            0x0101011f, 0x7f040106, 0x7f0401c1
    };
    public static final int[] attrIds82 = {
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0401e7
    };
    /**
     * Same six ids, in the same order, as attrIds09, but a distinct array object: writing an
     * element of one leaves the other unchanged, and == between them is false.
     */
    public static final int[] attrIds83 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
    };
    /**
     * Single-entry array holding 0x01010199, which attrIds10 and attrIds11 also contain, at
     * indices 1 and 0 respectively.
     */
    public static final int[] attrIds84 = {
            0x01010199
    };
    public static final int[] attrIds85 = {
            0x01010124, 0x01010125, 0x01010142, 0x7f040223, 0x7f04022e, 0x7f040254,
            0x7f040255, 0x7f040257, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f0402b4,
            0x7f0402b5, 0x7f0402b6
    };
    public static final int[] attrIds86 = {
            0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * Twenty-five ids from 0x7f040258 to 0x7f040271, with 0x7f04026e absent. Up to 0x7f04026d,
     * index equals value minus 0x7f040258. After the gap, indices run one lower, so 0x7f04026f is
     * at index 22, not 23.
     */
    public static final int[] attrIds87 = {
            0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025d,
            0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261, 0x7f040262, 0x7f040263,
            0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269,
            0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026f, 0x7f040270, 0x7f040271
    };
    public static final int[] attrIds88 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b,
            0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585,
            0x7f040147, 0x7f040150, 0x7f040272, 0x7f04028c
    };
    /**
     * Twenty-eight ids, eight per row: two 0x0101 values, then 0x7f040056 through 0x7f04005e and
     * further short runs up to 0x7f0401e3.
     */
    public static final int[] attrIds89 = {
            0x0101009a, 0x01010150, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b,
            0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f0400c3, 0x7f0400c4, 0x7f0400c5, 0x7f0400c6, 0x7f04010a,
            0x7f04010b, 0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f0401df,
            0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3
    };
    public static final int[] attrIds90 = {
            0x7f0400cd
    };
    public static final int[] attrIds91 = {
            0x01010034, 0x7f040108, 0x7f040109
    };
    public static final int[] attrIds92 = {
            0x7f04002e, 0x7f040090, 0x7f0400d3
    };
    /**
     * Thirty ids, six per row. It shares 0x7f0400b4 to 0x7f0400b9, 0x7f0401b3, 0x7f0401e7,
     * 0x7f04023c and 0x7f0402a2 with attrIds01, at different indices.
     */
    public static final int[] attrIds93 = {
            0x010100af, 0x01010140, 0x7f040065, 0x7f0400a1, 0x7f0400a2, 0x7f0400b4,
            0x7f0400b5, 0x7f0400b6, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9, 0x7f0401b3,
            0x7f0401b4, 0x7f0401c2, 0x7f0401c6, 0x7f0401d0, 0x7f0401d1, 0x7f0401e7,
            0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f0402a2, 0x7f0402a4, 0x7f0402a5,
            0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab
    };
    /**
     * Starts with 0x01010000, the smallest value anywhere in this class, followed by one more
     * 0x0101 id and three 0x7f04 ids.
     */
    public static final int[] attrIds94 = {
            0x01010000, 0x010100da, 0x7f0401d9, 0x7f0401da, 0x7f04028e
    };
    public static final int[] attrIds95 = {
            0x010100d4, 0x7f040047, 0x7f040048
    };
    public static final int[] attrIds96 = {
            0x010100d0, 0x010100f2, 0x010100f3
    };
    public static final int[] attrIds97 = {
            0x7f0400c8, 0x7f040157, 0x7f040158, 0x7f040159, 0x7f0401ff, 0x7f040200,
            0x7f040201, 0x7f040202, 0x7f040203
    };
    /**
     * Three consecutive ids, 0x7f040120 to 0x7f040122, at indices 0 to 2.
     */
    public static final int[] attrIds98 = {
            0x7f040120, 0x7f040121, 0x7f040122
    };
    public static final int[] attrIds99 = {
            0x7f04016f, 0x7f040170
    };
    /**
     * Single id 0x7f040171, one above the last entry of attrIds99. The arrays stay separate, so
     * attrIds100[0] and attrIds99[1] hold different ids.
     */
    public static final int[] attrIds100 = {
            0x7f040171
    };
}
