/*
 * Holds attribute id sets as int arrays and, as int constants, positions inside those sets; the
 * only work done at run time is building the arrays during static initialization. A caller picks a
 * set, then uses a constant named <set>_<n> to pick the id at position n of that set, as in
 * Attrs1010109[Attrs1010109_1]. Nothing but this naming ties a constant to its array, so a
 * constant is meaningful only against the array whose name it carries, even where another set
 * starts with the same ids. Constants of many sets are declared interleaved, so declaration order
 * says nothing about which set a constant belongs to.
 */
package app.res;

/**
 * Styleable attribute id sets and the indexes into them. Each set is named after the hex ids of its
 * attributes; each index constant carries the name of the set it indexes and its position in it.
 */
public abstract class AttrIds {
	/**
	 * Positions into HorizontalScrollView, which holds 24 ids, so valid values run from 0 to 23.
	 * Constants exist for 0 to 21 and for 23, but none for 22, so position 22 (2130969708) can
	 * only be reached by a literal index. Tracing this one: the first four elements are 16843039,
	 * 16843040, 16843840 and 2130968670, so HorizontalScrollView[HorizontalScrollView_3] is
	 * 2130968670.
	 */
	public static final int HorizontalScrollView_3 = 3;

	/**
	 * Positions into Attrs1010034To7f040561, which holds 42 ids, so valid values run from 0 to 41.
	 * Constants cover 0, 1, 3 to 37 and 39 to 41, so positions 2 and 38 have no name. Tracing this
	 * one: elements 23 to 26 are 2130968863, 2130968865, 2130968885 and 2130968886, so this
	 * constant selects 2130968886.
	 */
	public static final int Attrs1010034To7f040561_26 = 26;

	/**
	 * Every int constant here is a compile-time constant set from a literal, so Java copies its
	 * value into each class that reads it. Changing a value, or reordering the array it indexes,
	 * therefore needs those reading classes recompiled, or they keep using the old position.
	 * Attrs1010109 holds three ids, and positions 0 to 2 all have constants; position 1 is
	 * 16843264.
	 */
	public static final int Attrs1010109_1 = 1;

	/**
	 * Attrs101000eTo7f04049a holds four ids, and this constant picks 2130969695. Its first id,
	 * 16842766, also heads Attrs101000eTo7f0405bf, Attrs101000eTo7f0405ae and
	 * Attrs101000eTo7f0404f5, but those sets diverge after position 0. A constant from one of them
	 * applied to another array reads an unrelated id, or runs past the end of a shorter set.
	 */
	public static final int Attrs101000eTo7f04049a_2 = 2;

	/**
	 * Attrs7f040503 holds 27 ids, and every position from 0 to 26 has a constant. Positions 0 to
	 * 21 are the consecutive ids 2130969859 to 2130969880, so up to there the id is 2130969859
	 * plus the position, and position 7 gives 2130969866. The set skips 2130969881 and 2130969884,
	 * so the formula breaks from position 22 on, where the id is 2130969882.
	 */
	public static final int Attrs7f040503_7 = 7;

	/**
	 * Attrs101000eTo7f0404f5 holds 74 ids, so valid values run from 0 to 73. Constants exist for
	 * every position except 62 and 63. Positions 7 to 17 hold the consecutive ids 2130968721 to
	 * 2130968731, so position 15 is 2130968729.
	 */
	public static final int Attrs101000eTo7f0404f5_15 = 15;

	/**
	 * Elements 68 to 73 of Attrs101000eTo7f0404f5 are 2130969812, 2130969813, 2130969814,
	 * 2130969843, 2130969844 and 2130969845, so this constant selects 2130969813. The unnamed
	 * positions 62 and 63 hold 2130969700 and 2130969708.
	 */
	public static final int Attrs101000eTo7f0404f5_69 = 69;

	public static final int HorizontalScrollView_4 = 4;

	public static final int Attrs1010034To7f040561_27 = 27;

	public static final int Attrs1010109_2 = 2;

	public static final int Attrs101000eTo7f04049a_3 = 3;

	public static final int Attrs7f040503_8 = 8;

	public static final int Attrs101000eTo7f0404f5_16 = 16;

	public static final int Attrs101000eTo7f0404f5_70 = 70;

	public static final int HorizontalScrollView_5 = 5;

	public static final int Attrs1010034To7f040561_28 = 28;

	/**
	 * Attrs7f040350 holds five ids, with constants for positions 0 to 4. Position 0 is 2130969424.
	 */
	public static final int Attrs7f040350_0 = 0;

	/**
	 * Attrs7f04007d holds a single id, 2130968701, so 0 is its only valid position. Any larger
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int Attrs7f04007d_0 = 0;

	public static final int Attrs7f040503_9 = 9;

	public static final int Attrs101000eTo7f0404f5_17 = 17;

	public static final int Attrs101000eTo7f0404f5_71 = 71;

	public static final int HorizontalScrollView_6 = 6;

	public static final int Attrs1010034To7f040561_29 = 29;

	/**
	 * Attrs101020d holds 11 ids, so valid values run from 0 to 10. Its constants start at 1 and
	 * skip 6, so position 0 (16843277) and position 6 (2130969563) have no name. Position 1 is
	 * 2130968670.
	 */
	public static final int Attrs101020d_1 = 1;

	public static final int Attrs7f040350_1 = 1;

	public static final int Attrs7f040503_10 = 10;

	public static final int Attrs101000eTo7f0404f5_18 = 18;

	public static final int Attrs101000eTo7f0404f5_72 = 72;

	public static final int HorizontalScrollView_7 = 7;

	public static final int Attrs1010034To7f040561_30 = 30;

	public static final int Attrs101020d_2 = 2;

	public static final int Attrs7f040350_2 = 2;

	public static final int Attrs7f040503_11 = 11;

	public static final int Attrs101000eTo7f0404f5_19 = 19;

	public static final int Attrs101000eTo7f0404f5_73 = 73;

	public static final int HorizontalScrollView_8 = 8;

	public static final int Attrs1010034To7f040561_31 = 31;

	public static final int Attrs101020d_3 = 3;

	public static final int Attrs7f040350_3 = 3;

	public static final int Attrs7f040503_12 = 12;

	public static final int Attrs101000eTo7f0404f5_20 = 20;

	/**
	 * Attrs7f04004a holds 27 ids, and every position from 0 to 26 has a constant. Position 0 is
	 * 2130968650, and the set ends with 2130970052 and 2130970053 at positions 25 and 26.
	 */
	public static final int Attrs7f04004a_0 = 0;

	public static final int HorizontalScrollView_9 = 9;

	public static final int Attrs1010034To7f040561_32 = 32;

	public static final int Attrs101020d_4 = 4;

	public static final int Attrs7f040350_4 = 4;

	/**
	 * Attrs7f0401a3 holds ten ids, with constants for 0 to 9. Positions 0 to 4 are the consecutive
	 * ids 2130968995 to 2130968999. Position 5 jumps to 2130969001 because the set leaves out
	 * 2130969000, so an id cannot be worked out by adding the position to the first id past
	 * position 4.
	 */
	public static final int Attrs7f0401a3_0 = 0;

	public static final int Attrs7f040503_13 = 13;

	public static final int Attrs101000eTo7f0404f5_21 = 21;

	/**
	 * Attrs1010034To7f040217 holds three ids, and this constant selects 16842804. That same first
	 * id heads eight sets in this class, all with names that begin Attrs1010034To. The part after
	 * To is the hex form of each set's last id, here 2130969111, which is 0x7f040217, and that
	 * part is what tells the names apart.
	 */
	public static final int Attrs1010034To7f040217_0 = 0;

	public static final int Attrs7f04004a_1 = 1;

	public static final int HorizontalScrollView_10 = 10;

	public static final int Attrs1010034To7f040561_33 = 33;

	public static final int Attrs101020d_5 = 5;

	public static final int Attrs7f0401a3_1 = 1;

	public static final int Attrs7f040503_14 = 14;

	public static final int Attrs101000eTo7f0404f5_22 = 22;

	public static final int Attrs1010034To7f040217_1 = 1;

	public static final int Attrs7f04004a_2 = 2;

	public static final int HorizontalScrollView_11 = 11;

	public static final int Attrs1010034To7f040561_34 = 34;

	public static final int Attrs101020d_7 = 7;

	public static final int Attrs7f0401a3_2 = 2;

	public static final int Attrs7f040503_15 = 15;

	public static final int Attrs101000eTo7f0404f5_23 = 23;

	public static final int Attrs1010034To7f040217_2 = 2;

	public static final int Attrs7f04004a_3 = 3;

	public static final int HorizontalScrollView_12 = 12;

	public static final int Attrs1010034To7f040561_35 = 35;

	public static final int Attrs101020d_8 = 8;

	public static final int Attrs7f0401a3_3 = 3;

	public static final int Attrs7f040503_16 = 16;

	public static final int Attrs101000eTo7f0404f5_24 = 24;

	public static final int Attrs7f04004a_4 = 4;

	public static final int HorizontalScrollView_13 = 13;

	public static final int Attrs1010034To7f040561_36 = 36;

	public static final int Attrs101020d_9 = 9;

	public static final int Attrs7f0401a3_4 = 4;

	public static final int Attrs7f040503_17 = 17;

	public static final int Attrs101000eTo7f0404f5_25 = 25;

	public static final int Attrs7f04004a_5 = 5;

	public static final int HorizontalScrollView_14 = 14;

	public static final int Attrs1010034To7f040561_37 = 37;

	public static final int Attrs101020d_10 = 10;

	public static final int Attrs7f0401a3_5 = 5;

	public static final int Attrs7f040503_18 = 18;

	public static final int Attrs101000eTo7f0404f5_26 = 26;

	public static final int Attrs7f04004a_6 = 6;

	public static final int HorizontalScrollView_15 = 15;

	/**
	 * No constant names position 38 of Attrs1010034To7f040561, which holds 2130969708. Position 39
	 * is 2130969739, and positions 40 and 41 are 2130969938 and 2130969953.
	 */
	public static final int Attrs1010034To7f040561_39 = 39;

	public static final int Attrs7f0401a3_6 = 6;

	public static final int Attrs7f040503_19 = 19;

	public static final int Attrs101000eTo7f0404f5_27 = 27;

	public static final int Attrs7f04004a_7 = 7;

	public static final int HorizontalScrollView_16 = 16;

	public static final int Attrs1010034To7f040561_40 = 40;

	/**
	 * Attrs10101b7 holds ten ids, with constants for 0 to 9. Its first four ids, 16843191 to
	 * 16843194, also sit at positions 1 to 4 of Attrs10100d4To7f040597. The same id can therefore
	 * have a different position in each set, so an index must always come from the set that is
	 * being read.
	 */
	public static final int Attrs10101b7_0 = 0;

	public static final int Attrs7f0401a3_7 = 7;

	public static final int Attrs7f040503_20 = 20;

	public static final int Attrs101000eTo7f0404f5_28 = 28;

	public static final int Attrs7f04004a_8 = 8;

	public static final int HorizontalScrollView_17 = 17;

	public static final int Attrs1010034To7f040561_41 = 41;

	public static final int Attrs10101b7_1 = 1;

	public static final int Attrs7f0401a3_8 = 8;

	public static final int Attrs7f040503_21 = 21;

	public static final int Attrs101000eTo7f0404f5_29 = 29;

	public static final int Attrs7f04004a_9 = 9;

	public static final int HorizontalScrollView_18 = 18;

	public static final int Attrs10101b7_2 = 2;

	public static final int Attrs7f0401a3_9 = 9;

	public static final int Attrs7f040503_22 = 22;

	public static final int Attrs101000eTo7f0404f5_30 = 30;

	public static final int Attrs7f04004a_10 = 10;

	public static final int HorizontalScrollView_19 = 19;

	public static final int Attrs10101b7_3 = 3;

	public static final int Attrs7f040503_23 = 23;

	public static final int Attrs101000eTo7f0404f5_31 = 31;

	public static final int Attrs7f04004a_11 = 11;

	public static final int HorizontalScrollView_20 = 20;

	/**
	 * Attrs7f0402b4 holds three ids, with constants for 0 to 2. Position 0 is 2130969268.
	 */
	public static final int Attrs7f0402b4_0 = 0;

	public static final int Attrs10101b7_4 = 4;

	/**
	 * Attrs1010155 holds five ids, with constants for 0 to 4. Position 0 is 16843093, and the last
	 * position holds 2130969700.
	 */
	public static final int Attrs1010155_0 = 0;

	public static final int Attrs7f040503_24 = 24;

	public static final int Attrs101000eTo7f0404f5_32 = 32;

	public static final int Attrs7f04004a_12 = 12;

	public static final int HorizontalScrollView_21 = 21;

	public static final int Attrs7f0402b4_1 = 1;

	public static final int Attrs10101b7_5 = 5;

	public static final int Attrs1010155_1 = 1;

	/**
	 * Attrs101011fAnd1010120 holds eight ids, but only positions 2 to 6 have constants. Position 2
	 * is 16843840. Positions 0, 1 and 7 (16843039, 16843040 and 2130969708) are reachable only by
	 * a literal index.
	 */
	public static final int Attrs101011fAnd1010120_2 = 2;

	public static final int Attrs7f040503_25 = 25;

	public static final int Attrs101000eTo7f0404f5_33 = 33;

	public static final int Attrs7f04004a_13 = 13;

	public static final int HorizontalScrollView_23 = 23;

	public static final int Attrs7f0402b4_2 = 2;

	public static final int Attrs10101b7_6 = 6;

	public static final int Attrs1010155_2 = 2;

	public static final int Attrs101011fAnd1010120_3 = 3;

	public static final int Attrs7f040503_26 = 26;

	public static final int Attrs101000eTo7f0404f5_34 = 34;

	public static final int Attrs7f04004a_14 = 14;

	public static final int Attrs10101b7_7 = 7;

	public static final int Attrs1010155_3 = 3;

	public static final int Attrs101011fAnd1010120_4 = 4;

	public static final int Attrs101000eTo7f0404f5_35 = 35;

	public static final int Attrs7f04004a_15 = 15;

	public static final int Attrs7f040131_0 = 0;

	/**
	 * Attrs1010220 holds seven ids, with constants for 0 to 6. Position 0 is 16843296 and position
	 * 6 is 2130969750.
	 */
	public static final int Attrs1010220_0 = 0;

	public static final int Attrs10101b7_8 = 8;

	public static final int Attrs1010155_4 = 4;

	public static final int Attrs101011fAnd1010120_5 = 5;

	/**
	 * TextAppearance holds 16 ids, so valid values run from 0 to 15. Constants exist for 0 to 10,
	 * 12 and 14, so positions 11 (16844165), 13 (2130969211) and 15 (2130969948) have no name.
	 * Position 0 is 16842901, position 12 is 2130969202 and position 14 is 2130969893.
	 */
	public static final int TextAppearance_0 = 0;

	public static final int Attrs101000eTo7f0404f5_36 = 36;

	public static final int Attrs7f04004a_16 = 16;

	public static final int Attrs7f040131_1 = 1;

	public static final int Attrs1010220_1 = 1;

	public static final int Attrs10101b7_9 = 9;

	public static final int Attrs101011fAnd1010120_6 = 6;

	public static final int TextAppearance_1 = 1;

	public static final int Attrs101000eTo7f0404f5_37 = 37;

	public static final int Attrs7f04004a_17 = 17;

	public static final int Attrs1010220_2 = 2;

	/**
	 * Attrs7f04002c holds 16 ids, with constants for every position from 0 to 15. Position 0 is
	 * 2130968620 and position 15 is 2130969489.
	 */
	public static final int Attrs7f04002c_0 = 0;

	public static final int TextAppearance_2 = 2;

	public static final int Attrs101000eTo7f0404f5_38 = 38;

	public static final int Attrs7f04004a_18 = 18;

	/**
	 * Attrs7f0400c1 holds the 11 consecutive ids from 2130968769 to 2130968779, but only position
	 * 0 has a constant.
	 */
	public static final int Attrs7f0400c1_0 = 0;

	public static final int Attrs7f040132_0 = 0;

	public static final int Attrs1010220_3 = 3;

	public static final int Attrs7f04002c_1 = 1;

	public static final int TextAppearance_3 = 3;

	public static final int Attrs101000eTo7f0404f5_39 = 39;

	public static final int Attrs7f04004a_19 = 19;

	public static final int Attrs7f040132_1 = 1;

	public static final int Attrs1010220_4 = 4;

	/**
	 * Attrs1010107 holds 11 ids, with constants for 0 to 4 and 6 to 10. Position 5, which holds
	 * 2130968748, has none. That id, together with 2130970049 at position 10, also makes up the
	 * two-element Attrs7f0400ac, where the two sit at positions 0 and 1.
	 */
	public static final int Attrs1010107_0 = 0;

	public static final int Attrs7f04002c_2 = 2;

	public static final int TextAppearance_4 = 4;

	public static final int Attrs101000eTo7f0404f5_40 = 40;

	public static final int Attrs7f04004a_20 = 20;

	public static final int Attrs7f040132_2 = 2;

	public static final int Attrs1010220_5 = 5;

	public static final int Attrs1010107_1 = 1;

	public static final int Attrs7f04002c_3 = 3;

	/**
	 * Attrs101011fAnd7f04002a holds ten ids, with constants for 0 to 9. Position 0 is 16843039,
	 * the same first id as Attrs101011fAnd1010120.
	 */
	public static final int Attrs101011fAnd7f04002a_0 = 0;

	public static final int TextAppearance_5 = 5;

	public static final int Attrs101000eTo7f0404f5_41 = 41;

	public static final int Attrs7f04004a_21 = 21;

	public static final int Attrs1010034To7f040561_0 = 0;

	public static final int Attrs1010220_6 = 6;

	public static final int Attrs1010107_2 = 2;

	public static final int Attrs7f04002c_4 = 4;

	public static final int Attrs101011fAnd7f04002a_1 = 1;

	public static final int TextAppearance_6 = 6;

	public static final int Attrs101000eTo7f0404f5_42 = 42;

	public static final int Attrs7f04004a_22 = 22;

	public static final int Attrs1010034To7f040561_1 = 1;

	public static final int Attrs1010107_3 = 3;

	public static final int Attrs7f04002c_5 = 5;

	public static final int Attrs101011fAnd7f04002a_2 = 2;

	public static final int TextAppearance_7 = 7;

	public static final int Attrs101000eTo7f0404f5_43 = 43;

	public static final int Attrs7f04004a_23 = 23;

	public static final int Attrs1010034To7f040561_3 = 3;

	/**
	 * Attrs10100d4To7f040597 holds 22 ids, so valid values run from 0 to 21. Constants skip 17 and
	 * 18, which hold 2130969700 and 2130969708. Position 0 is 16842964 and position 21 is
	 * 2130970007.
	 */
	public static final int Attrs10100d4To7f040597_0 = 0;

	public static final int Attrs1010107_4 = 4;

	public static final int Attrs7f04002c_6 = 6;

	public static final int Attrs101011fAnd7f04002a_3 = 3;

	public static final int TextAppearance_8 = 8;

	public static final int Attrs101000eTo7f0404f5_44 = 44;

	public static final int Attrs7f04004a_24 = 24;

	public static final int Attrs1010034To7f040561_4 = 4;

	public static final int Attrs10100d4To7f040597_1 = 1;

	public static final int Attrs1010107_6 = 6;

	public static final int Attrs7f04002c_7 = 7;

	public static final int Attrs101011fAnd7f04002a_4 = 4;

	public static final int TextAppearance_9 = 9;

	public static final int Attrs101000eTo7f0404f5_45 = 45;

	public static final int Attrs7f04004a_25 = 25;

	public static final int Attrs1010034To7f040561_5 = 5;

	public static final int Attrs10100d4To7f040597_2 = 2;

	public static final int Attrs1010107_7 = 7;

	public static final int Attrs7f04002c_8 = 8;

	public static final int Attrs101011fAnd7f04002a_5 = 5;

	public static final int TextAppearance_10 = 10;

	public static final int Attrs101000eTo7f0404f5_46 = 46;

	public static final int Attrs7f04004a_26 = 26;

	public static final int Attrs1010034To7f040561_6 = 6;

	public static final int Attrs10100d4To7f040597_3 = 3;

	public static final int Attrs1010107_8 = 8;

	public static final int Attrs7f04002c_9 = 9;

	public static final int Attrs101011fAnd7f04002a_6 = 6;

	public static final int TextAppearance_12 = 12;

	public static final int Attrs101000eTo7f0404f5_47 = 47;

	public static final int Attrs1010034To7f040561_7 = 7;

	public static final int Attrs10100d4To7f040597_4 = 4;

	public static final int Attrs1010107_9 = 9;

	public static final int Attrs7f04002c_10 = 10;

	public static final int Attrs101011fAnd7f04002a_7 = 7;

	public static final int TextAppearance_14 = 14;

	public static final int Attrs101000eTo7f0404f5_48 = 48;

	/**
	 * Attrs1010139 holds ten ids, with constants for 1 to 9 and none for position 0 (16843065).
	 * Position 1 is 2130969231.
	 */
	public static final int Attrs1010139_1 = 1;

	public static final int Attrs1010034To7f040561_8 = 8;

	public static final int Attrs10100d4To7f040597_5 = 5;

	public static final int Attrs1010107_10 = 10;

	public static final int Attrs7f04002c_11 = 11;

	public static final int Attrs101011fAnd7f04002a_8 = 8;

	public static final int Attrs101000eTo7f0404f5_49 = 49;

	public static final int Attrs1010139_2 = 2;

	public static final int Attrs1010034To7f040561_9 = 9;

	public static final int Attrs10100d4To7f040597_6 = 6;

	public static final int Attrs7f04002c_12 = 12;

	public static final int Attrs101011fAnd7f04002a_9 = 9;

	/**
	 * Attrs7f040557 holds the single id 2130969943, so 0 is its only valid position.
	 */
	public static final int Attrs7f040557_0 = 0;

	public static final int Attrs101000eTo7f0404f5_50 = 50;

	public static final int Attrs1010139_3 = 3;

	public static final int Attrs1010034To7f040561_10 = 10;

	public static final int Attrs10100d4To7f040597_7 = 7;

	public static final int Attrs7f04002c_13 = 13;

	public static final int Attrs101000eTo7f0404f5_51 = 51;

	/**
	 * Attrs10100d4To7f0404e1 holds nine ids, with constants for every position from 0 to 8. Its
	 * first id, 16842964, also heads Attrs10100d4To7f040597 and Attrs10100d4To7f04005f, and the
	 * three sets differ from position 1 onward.
	 */
	public static final int Attrs10100d4To7f0404e1_0 = 0;

	public static final int Attrs1010139_4 = 4;

	public static final int Attrs1010034To7f040561_11 = 11;

	public static final int Attrs10100d4To7f040597_8 = 8;

	public static final int Attrs7f04002c_14 = 14;

	public static final int Attrs101000eTo7f0404f5_0 = 0;

	public static final int Attrs101000eTo7f0404f5_52 = 52;

	public static final int Attrs10100d4To7f0404e1_1 = 1;

	public static final int Attrs1010139_5 = 5;

	public static final int Attrs1010034To7f040561_12 = 12;

	public static final int Attrs10100d4To7f040597_9 = 9;

	/**
	 * Attrs7f0400ac holds 2130968748 and 2130970049, at positions 0 and 1. Those ids sit at
	 * positions 5 and 10 of Attrs1010107, so the same id answers to different indexes depending on
	 * the set being read.
	 */
	public static final int Attrs7f0400ac_0 = 0;

	public static final int Attrs7f04002c_15 = 15;

	public static final int Attrs101000eTo7f0404f5_1 = 1;

	public static final int Attrs101000eTo7f0404f5_53 = 53;

	public static final int Attrs10100d4To7f0404e1_2 = 2;

	public static final int Attrs1010139_6 = 6;

	public static final int Attrs1010034To7f040561_13 = 13;

	public static final int Attrs10100d4To7f040597_10 = 10;

	public static final int Attrs7f0400ac_1 = 1;

	public static final int Attrs101000eTo7f0404f5_2 = 2;

	public static final int Attrs101000eTo7f0404f5_54 = 54;

	public static final int Attrs10100d4To7f0404e1_3 = 3;

	public static final int Attrs1010139_7 = 7;

	public static final int Attrs1010034To7f040561_14 = 14;

	public static final int Attrs10100d4To7f040597_11 = 11;

	public static final int Attrs101000eTo7f0404f5_3 = 3;

	public static final int Attrs101000eTo7f0404f5_55 = 55;

	public static final int Attrs10100d4To7f0404e1_4 = 4;

	public static final int Attrs1010139_8 = 8;

	public static final int Attrs1010034To7f040561_15 = 15;

	public static final int Attrs10100d4To7f040597_12 = 12;

	/**
	 * Attrs7f040464 holds 2130969700 at position 0 and 2130969708 at position 1. That pair also
	 * appears, one after the other, inside many larger sets in this class, always at other
	 * positions.
	 */
	public static final int Attrs7f040464_0 = 0;

	public static final int Attrs101000eTo7f0404f5_4 = 4;

	public static final int Attrs101000eTo7f0404f5_56 = 56;

	public static final int Attrs10100d4To7f0404e1_5 = 5;

	public static final int Attrs1010139_9 = 9;

	public static final int Attrs1010034To7f040561_16 = 16;

	/**
	 * Attrs7f040076To7f040077 holds 2130968694 and 2130968695. The one-element Attrs7f040076 holds
	 * only 2130968694, so position 0 gives the same id in both sets, and position 1 exists only in
	 * this one.
	 */
	public static final int Attrs7f040076To7f040077_0 = 0;

	public static final int Attrs10100d4To7f040597_13 = 13;

	public static final int Attrs7f040464_1 = 1;

	public static final int Attrs101000eTo7f0404f5_5 = 5;

	public static final int Attrs101000eTo7f0404f5_57 = 57;

	public static final int Attrs10100d4To7f0404e1_6 = 6;

	public static final int Attrs1010034To7f040561_17 = 17;

	public static final int Attrs7f040076To7f040077_1 = 1;

	public static final int Attrs10100d4To7f040597_14 = 14;

	public static final int Attrs101000eTo7f0404f5_6 = 6;

	public static final int Attrs101000eTo7f0404f5_58 = 58;

	public static final int Attrs10100d4To7f0404e1_7 = 7;

	public static final int Attrs1010034To7f040561_18 = 18;

	public static final int Attrs10100d4To7f040597_15 = 15;

	public static final int Attrs101000eTo7f0404f5_7 = 7;

	public static final int Attrs101000eTo7f0404f5_59 = 59;

	public static final int Attrs10100d4To7f0404e1_8 = 8;

	/**
	 * Attrs1010140 holds five ids, with constants only for positions 0 to 2. Position 0 is
	 * 16843072.
	 */
	public static final int Attrs1010140_0 = 0;

	public static final int Attrs1010034To7f040561_19 = 19;

	public static final int Attrs10100d4To7f040597_16 = 16;

	/**
	 * Attrs10104b6 holds three ids, and Attrs1010034To7f04033c ends with the same two, 16844159
	 * and 2130969404. Positions 1 and 2 therefore give the same ids in both sets, while position 0
	 * differs: 16843958 here and 16842804 there.
	 */
	public static final int Attrs10104b6_0 = 0;

	public static final int Attrs7f040503_0 = 0;

	public static final int Attrs101000eTo7f0404f5_8 = 8;

	public static final int Attrs101000eTo7f0404f5_60 = 60;

	public static final int Attrs1010140_1 = 1;

	public static final int Attrs1010034To7f040561_20 = 20;

	public static final int Attrs7f040076_0 = 0;

	public static final int Attrs10100d4To7f040597_19 = 19;

	public static final int Attrs10104b6_1 = 1;

	public static final int Attrs7f040503_1 = 1;

	public static final int Attrs101000eTo7f0404f5_9 = 9;

	public static final int Attrs101000eTo7f0404f5_61 = 61;

	public static final int Attrs1010140_2 = 2;

	public static final int Attrs1010034To7f040561_21 = 21;

	public static final int Attrs10100d4To7f040597_20 = 20;

	public static final int Attrs10104b6_2 = 2;

	/**
	 * Attrs7f040373 holds the single id 2130969459. That id is also position 1 of Attrs7f040132.
	 */
	public static final int Attrs7f040373_0 = 0;

	public static final int Attrs7f040503_2 = 2;

	public static final int Attrs101000eTo7f0404f5_10 = 10;

	public static final int Attrs101000eTo7f0404f5_64 = 64;

	public static final int Attrs7f040334_0 = 0;

	public static final int Attrs1010034To7f040561_22 = 22;

	public static final int Attrs10100d4To7f040597_21 = 21;

	public static final int Attrs7f040503_3 = 3;

	public static final int Attrs101000eTo7f0404f5_11 = 11;

	public static final int Attrs101000eTo7f0404f5_65 = 65;

	public static final int Attrs7f040334_1 = 1;

	public static final int HorizontalScrollView_0 = 0;

	public static final int Attrs1010034To7f040561_23 = 23;

	public static final int Attrs1010034To7f04033c_0 = 0;

	public static final int Attrs7f040503_4 = 4;

	public static final int Attrs101000eTo7f0404f5_12 = 12;

	public static final int Attrs101000eTo7f0404f5_66 = 66;

	public static final int Attrs7f040334_2 = 2;

	public static final int HorizontalScrollView_1 = 1;

	public static final int Attrs1010034To7f040561_24 = 24;

	public static final int Attrs101000eTo7f04049a_0 = 0;

	public static final int Attrs1010034To7f04033c_1 = 1;

	public static final int Attrs7f040503_5 = 5;

	public static final int Attrs101000eTo7f0404f5_13 = 13;

	public static final int Attrs101000eTo7f0404f5_67 = 67;

	public static final int HorizontalScrollView_2 = 2;

	public static final int Attrs1010034To7f040561_25 = 25;

	public static final int Attrs1010109_0 = 0;

	public static final int Attrs101000eTo7f04049a_1 = 1;

	public static final int Attrs1010034To7f04033c_2 = 2;

	/**
	 * Attrs10100c4To7f0404cd holds 12 ids, but only position 0, which holds 16842948, has a
	 * constant.
	 */
	public static final int Attrs10100c4To7f0404cd_0 = 0;

	public static final int Attrs7f040503_6 = 6;

	public static final int Attrs101000eTo7f0404f5_14 = 14;

	public static final int Attrs101000eTo7f0404f5_68 = 68;

	/**
	 * Each array is public static final, but final fixes only the reference. Any caller can still
	 * overwrite elements, and every reader shares the same instance, so callers must treat the
	 * contents as read-only. This set holds 29 ids in ascending order and shares its first two,
	 * 2130968661 and 2130968668, with ActionMode.
	 */
	public static final int[] ActionBar = new int[] { 2130968661, 2130968668, 2130968669, 2130968977, 2130968978,
			2130968979, 2130968980, 2130968981, 2130968982, 2130969026, 2130969059, 2130969060, 2130969094, 2130969226,
			2130969234, 2130969241, 2130969242, 2130969246, 2130969266, 2130969295, 2130969423, 2130969557, 2130969622,
			2130969644, 2130969645, 2130969836, 2130969840, 2130969992, 2130970006 };

	/**
	 * The single id 16842931 also heads Attrs10100b3To7f040331, Attrs10100b3To1010181 and
	 * Attrs10100b3To7f0405a0.
	 */
	public static final int[] ActionBarLayout = new int[] { 16842931 };

	public static final int[] ActionMenuItemView = new int[] { 16843071 };

	/**
	 * An empty set, so any element access throws ArrayIndexOutOfBoundsException. EmptyAttrs is a
	 * separate empty array, so the two compare equal by content but not by reference.
	 */
	public static final int[] ActionMenuView = new int[0];

	public static final int[] ActionMode = new int[] { 2130968661, 2130968668, 2130968892, 2130969226, 2130969840,
			2130970006 };

	public static final int[] ActivityChooserView = new int[] { 2130969127, 2130969275 };

	/**
	 * Shows the naming rule for a single-hex name, which gives the set's first id in hex: 16842994
	 * is 0x010100f2. No index constant here refers to this set.
	 */
	public static final int[] Attrs10100f2 = new int[] { 16842994, 2130968741, 2130968744, 2130969412, 2130969413,
			2130969552, 2130969743, 2130969751 };

	/**
	 * Attrs101011cDuplicate holds the same six ids in the same order but is a separate array.
	 * Arrays.equals reports the two as equal and == does not, and writing to one leaves the other
	 * unchanged.
	 */
	public static final int[] Attrs101011c = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532,
			16843533 };

	public static final int[] Attrs10100d0To1010199 = new int[] { 16842960, 16843161 };

	/**
	 * Starts with 16843161, the only id in Attrs1010199 and the last id of Attrs10100d0To1010199.
	 * The To part of this name gives its own last id, 16843851.
	 */
	public static final int[] Attrs1010199To101044b = new int[] { 16843161, 16843849, 16843850, 16843851 };

	public static final int[] Attrs10100d4To7f0404e1 = new int[] { 16842964, 16843919, 16844096, 2130969094,
			2130969128, 2130969400, 2130969401, 2130969402, 2130969825 };

	public static final int[] Attrs7f0404d8 = new int[] { 2130969816, 2130969817, 2130969821, 2130969822 };

	public static final int[] Attrs7f040334 = new int[] { 2130969396, 2130969397, 2130969398 };

	public static final int[] EmptyAttrs = new int[0];

	public static final int[] Attrs1010119 = new int[] { 16843033, 2130969804, 2130969988, 2130969989 };

	public static final int[] Attrs1010142 = new int[] { 16843074, 2130969982, 2130969983, 2130969984 };

	public static final int[] Attrs1010034To1010393 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120,
			16843666, 16843667 };

	public static final int[] Attrs1010034To7f04055c = new int[] { 16842804, 2130968654, 2130968655, 2130968656,
			2130968657, 2130968658, 2130969072, 2130969073, 2130969074, 2130969075, 2130969077, 2130969078, 2130969079,
			2130969080, 2130969098, 2130969166, 2130969202, 2130969211, 2130969324, 2130969404, 2130969893,
			2130969948 };

	/**
	 * A large set with no index constant in this class, so its positions can only be reached by
	 * literal indexes counted from its first id, 16842839.
	 */
	public static final int[] Attrs1010057 = new int[] { 16842839, 16842926, 2130968584, 2130968585, 2130968586,
			2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
			2130968596, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
			2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
			2130968615, 2130968616, 2130968622, 2130968626, 2130968627, 2130968628, 2130968629, 2130968652, 2130968714,
			2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968746, 2130968747, 2130968834, 2130968845,
			2130968905, 2130968906, 2130968907, 2130968909, 2130968910, 2130968911, 2130968912, 2130968937, 2130968939,
			2130968961, 2130968992, 2130969050, 2130969055, 2130969056, 2130969062, 2130969067, 2130969085, 2130969086,
			2130969090, 2130969091, 2130969093, 2130969241, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411,
			2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
			2130969591, 2130969592, 2130969593, 2130969621, 2130969623, 2130969652, 2130969654, 2130969655, 2130969656,
			2130969683, 2130969690, 2130969692, 2130969693, 2130969762, 2130969763, 2130969855, 2130969916, 2130969918,
			2130969919, 2130969920, 2130969922, 2130969923, 2130969924, 2130969925, 2130969936, 2130969937, 2130970009,
			2130970010, 2130970012, 2130970013, 2130970054, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075,
			2130970076, 2130970077, 2130970078, 2130970079, 2130970080 };

	public static final int[] Attrs7f04004a = new int[] { 2130968650, 2130968662, 2130968672, 2130968673, 2130968674,
			2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
			2130968685, 2130968686, 2130968687, 2130968688, 2130969243, 2130969244, 2130969323, 2130969481, 2130969485,
			2130969565, 2130969567, 2130970052, 2130970053 };

	public static final int[] Attrs1010139 = new int[] { 16843065, 2130969231, 2130969267, 2130969272, 2130969496,
			2130969734, 2130969736, 2130970021, 2130970024, 2130970031 };

	public static final int[] Attrs7f040030 = new int[] { 2130968624, 2130968670, 2130969094, 2130969146, 2130969147,
			2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969235, 2130969490, 2130969556, 2130969583,
			2130969585, 2130969586, 2130969666 };

	public static final int[] Attrs1010140 = new int[] { 16843072, 2130968967, 2130969289, 2130969700, 2130969708 };

	public static final int[] HorizontalScrollView = new int[] { 16843039, 16843040, 16843840, 2130968670, 2130968696,
			2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969219,
			2130969428, 2130969429, 2130969430, 2130969583, 2130969585, 2130969586, 2130969590, 2130969700, 2130969708,
			2130969733 };

	public static final int[] Attrs7f040039 = new int[] { 2130968633 };

	public static final int[] Attrs7f040433 = new int[] { 2130969651, 2130969731 };

	public static final int[] Attrs101013f = new int[] { 16843071, 16843072, 2130968761, 2130968762, 2130968763,
			2130968765, 2130968766, 2130968767, 2130968983, 2130968984, 2130968986, 2130968987, 2130968989 };

	public static final int[] Attrs7f0400c1 = new int[] { 2130968769, 2130968770, 2130968771, 2130968772, 2130968773,
			2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779 };

	public static final int[] Attrs1010108 = new int[] { 16843016, 2130968831, 2130968832, 2130968833 };

	/**
	 * The name follows the To rule: the first id, 16842804, is 0x01010034 and the last,
	 * 2130969953, is 0x7f040561.
	 */
	public static final int[] Attrs1010034To7f040561 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039,
			16843087, 16843237, 2130968837, 2130968838, 2130968842, 2130968843, 2130968846, 2130968847, 2130968848,
			2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968861, 2130968862,
			2130968863, 2130968865, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891,
			2130969112, 2130969232, 2130969247, 2130969252, 2130969669, 2130969700, 2130969708, 2130969739, 2130969938,
			2130969953 };

	public static final int[] Attrs7f040104 = new int[] { 2130968836, 2130968857, 2130968858, 2130968859, 2130969695,
			2130969752, 2130969754 };

	public static final int[] Attrs7f0402b4 = new int[] { 2130969268, 2130969270, 2130969271 };

	public static final int[] Attrs7f040131 = new int[] { 2130968881, 2130968884 };

	public static final int[] Attrs7f040132 = new int[] { 2130968882, 2130969459, 2130969696 };

	public static final int[] Attrs7f040140 = new int[] { 2130968896, 2130968897, 2130968898, 2130968990, 2130969130,
			2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969145, 2130969213,
			2130969484, 2130969677, 2130969679, 2130969826, 2130969992, 2130969994, 2130969995, 2130970002, 2130970005,
			2130970008 };

	public static final int[] Attrs7f0402f6 = new int[] { 2130969334, 2130969335 };

	public static final int[] Attrs10101a5To7f0402e7 = new int[] { 16843173, 16843551, 16844359, 2130968634,
			2130969319 };

	public static final int[] CompoundButton = new int[] { 16843015, 2130968738, 2130968748, 2130968749 };

	/**
	 * Starts with the same 13 ids as Attrs10100c4To7f0405b6, from 16842948 to 16843072. At
	 * position 13 this set continues with 16843551, while the other continues with 16843189, so
	 * positions from 13 on give different ids in the two sets.
	 */
	public static final int[] NativeScroll = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
			16843840, 2130968638, 2130968641, 2130968691, 2130968692, 2130968693, 2130968829, 2130968972, 2130968973,
			2130969071, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
			2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969196, 2130969197, 2130969198, 2130969199,
			2130969200, 2130969222, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
			2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
			2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
			2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
			2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
			2130969379, 2130969380, 2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
			2130969389, 2130969390, 2130969391, 2130969394, 2130969399, 2130969546, 2130969547, 2130969599, 2130969607,
			2130969614, 2130969646, 2130969647, 2130969648, 2130970034, 2130970036, 2130970038, 2130970059 };

	/**
	 * Another set starting with 16842948; per the To rule, its last id is 2130969399, which is
	 * 0x7f040337.
	 */
	public static final int[] Attrs10100c4To7f040337 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968,
			16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
			16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092,
			2130968691, 2130968692, 2130968693, 2130968829, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873,
			2130968969, 2130968972, 2130968973, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
			2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969196, 2130969197,
			2130969198, 2130969199, 2130969200, 2130969222, 2130969328, 2130969336, 2130969337, 2130969338, 2130969339,
			2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
			2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
			2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
			2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
			2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969383, 2130969384, 2130969385,
			2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969394, 2130969395,
			2130969399 };

	public static final int[] Attrs7f04018f = new int[] { 2130968975, 2130969613 };

	public static final int[] Attrs10100c4To7f0405b6 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997,
			16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968691, 2130968692, 2130968693,
			2130968829, 2130968968, 2130968972, 2130968973, 2130969048, 2130969071, 2130969182, 2130969183, 2130969184,
			2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193,
			2130969194, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969222, 2130969336, 2130969337,
			2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
			2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356,
			2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
			2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
			2130969375, 2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969383, 2130969384, 2130969385,
			2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969394, 2130969399, 2130969546,
			2130969547, 2130969599, 2130969607, 2130969614, 2130969648, 2130970036, 2130970038 };

	public static final int[] Attrs7f0402e6 = new int[] { 2130969318, 2130969824 };

	public static final int[] Attrs10100b3To7f040331 = new int[] { 16842931, 2130969331, 2130969332, 2130969333,
			2130969382, 2130969392, 2130969393 };

	public static final int[] Attrs7f040049 = new int[] { 2130968649, 2130969020, 2130969021, 2130969022, 2130969023,
			2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969492 };

	public static final int[] Attrs7f040047 = new int[] { 2130968647, 2130968648, 2130968689, 2130968904, 2130969076,
			2130969218, 2130969761, 2130969963 };

	public static final int[] Attrs7f040206 = new int[] { 2130969094 };

	public static final int[] Attrs7f04013f = new int[] { 2130968895, 2130969094, 2130969138, 2130969139, 2130969232,
			2130969739, 2130969744 };

	public static final int[] Attrs7f040076To7f040077 = new int[] { 2130968694, 2130968695 };

	public static final int[] Attrs101000eTo7f0405bf = new int[] { 16842766, 2130968670, 2130968671, 2130968712,
			2130969094, 2130969112, 2130969153, 2130969154, 2130969232, 2130969245, 2130969483, 2130969640, 2130969669,
			2130969700, 2130969708, 2130969739, 2130970047 };

	public static final int[] Attrs7f040076 = new int[] { 2130968694 };

	public static final int[] Attrs7f0402da = new int[] { 2130969306, 2130969405 };

	public static final int[] Attrs7f040273 = new int[] { 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
			2130969208, 2130969209 };

	public static final int[] Attrs1010532 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969201,
			2130969210, 2130969211, 2130969212, 2130970043 };

	public static final int[] Attrs1010109 = new int[] { 16843017, 16843264, 2130969215 };

	/**
	 * This set and Attrs1010003And10100d1 both start with 16842755 and end with 16842961, so names
	 * built from first and last ids would clash. Instead, And names the first two ids, and here
	 * the second is 16842960.
	 */
	public static final int[] Attrs1010003And10100d0 = new int[] { 16842755, 16842960, 16842961 };

	public static final int[] Attrs1010003And10100d1 = new int[] { 16842755, 16842961 };

	public static final int[] Attrs101019d = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
			16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

	public static final int[] Attrs10101a5To1010514 = new int[] { 16843173, 16844052 };

	public static final int[] Attrs7f04003c = new int[] { 2130968636, 2130968709, 2130968732, 2130968991, 2130969015,
			2130969261, 2130969262, 2130969263, 2130969264, 2130969581, 2130969671, 2130969672, 2130969674,
			2130970061 };

	public static final int[] Attrs7f040354 = new int[] { 2130969428, 2130969429, 2130969430, 2130969583, 2130969585,
			2130969586, 2130969588, 2130969590 };

	public static final int[] Attrs101031fTo7f0405b6 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969019, 2130969217, 2130969546,
			2130969548, 2130970034, 2130970036, 2130970038 };

	/**
	 * This set and Attrs101031fTo7f0405d4 each hold 21 ids and match at positions 0 to 15. They
	 * then shift by one: 2130970065 is at position 16 here but at position 17 there, and this set
	 * ends with 2130970069, which the other lacks.
	 */
	public static final int[] Attrs101031fTo7f0405d5 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130969019, 2130969217, 2130969546, 2130969548,
			2130970036, 2130970038, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069 };

	public static final int[] Attrs7f0401bb = new int[] { 2130969019, 2130969071, 2130969217, 2130969316, 2130969548,
			2130969599, 2130969601, 2130969602, 2130969603, 2130969604, 2130969755, 2130970036 };

	public static final int[] Attrs101031fTo7f0405d4 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130969019, 2130969217, 2130969546, 2130969548,
			2130970036, 2130970038, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068 };

	public static final int[] Attrs7f040281 = new int[] { 2130969217, 2130969548, 2130969549, 2130969550, 2130969568,
			2130969570, 2130969571, 2130970040, 2130970041, 2130970042, 2130970056, 2130970057, 2130970058 };

	public static final int[] Attrs10100c4To7f04039b = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968829, 2130968972,
			2130968973, 2130969222, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
			2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
			2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
			2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
			2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
			2130969380, 2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
			2130969390, 2130969391, 2130969394, 2130969399, 2130969482, 2130969487, 2130969495, 2130969499 };

	/**
	 * Holds nine ids, and no index constant in this class refers to it.
	 */
	public static final int[] LinearLayout = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969060,
			2130969065, 2130969488, 2130969737 };

	public static final int[] Attrs10100b3To1010181 = new int[] { 16842931, 16842996, 16842997, 16843137 };

	public static final int[] Attrs7f0402b1 = new int[] { 2130969265, 2130969269, 2130970030 };

	public static final int[] Attrs10102ac = new int[] { 16843436, 16843437 };

	public static final int[] Attrs7f040057 = new int[] { 2130968663, 2130968664, 2130968665, 2130968666,
			2130968670 };

	public static final int[] Attrs7f040357 = new int[] { 2130969431, 2130969432, 2130969433, 2130969434, 2130969435,
			2130969436 };

	public static final int[] Attrs1010220 = new int[] { 16843296, 16843916, 2130969084, 2130969747, 2130969748,
			2130969749, 2130969750 };

	public static final int[] Attrs10100d4To7f040597 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194,
			16843237, 2130968670, 2130968671, 2130969000, 2130969094, 2130969246, 2130969248, 2130969249, 2130969250,
			2130969253, 2130969254, 2130969669, 2130969700, 2130969708, 2130969828, 2130969829, 2130970007 };

	public static final int[] Attrs101000eTo7f04049a = new int[] { 16842766, 2130968835, 2130969695, 2130969754 };

	public static final int[] Attrs101020d = new int[] { 16843277, 2130968670, 2130969034, 2130969035, 2130969036,
			2130969037, 2130969563, 2130969653, 2130970085, 2130970086, 2130970087 };

	public static final int[] Attrs10101b7 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969287,
			2130969299, 2130969300, 2130969307, 2130969308, 2130969313 };

	public static final int[] Attrs10101e5 = new int[] { 16843237, 2130968764, 2130968837, 2130968839, 2130968840,
			2130968841, 2130968842, 2130969669, 2130969700, 2130969708, 2130969818, 2130969828, 2130969829 };

	public static final int[] Attrs1010107 = new int[] { 16843015, 2130968738, 2130968740, 2130968742, 2130968743,
			2130968748, 2130968828, 2130968844, 2130969116, 2130969123, 2130970049 };

	public static final int[] Attrs7f0404db = new int[] { 2130969819, 2130969820 };

	public static final int[] Attrs7f0401e5 = new int[] { 2130969061, 2130969063, 2130969064, 2130969066,
			2130969325 };

	public static final int[] Attrs7f0400ac = new int[] { 2130968748, 2130970049 };

	public static final int[] Attrs7f040464 = new int[] { 2130969700, 2130969708 };

	public static final int[] Attrs7f04056f = new int[] { 2130969967, 2130969968, 2130969969, 2130969970, 2130970025,
			2130970026, 2130970027 };

	public static final int[] Attrs10104b6 = new int[] { 16843958, 16844159, 2130969404 };

	public static final int[] Attrs1010034To7f04033c = new int[] { 16842804, 16844159, 2130969404 };

	public static final int[] Attrs7f04005e = new int[] { 2130968670, 2130968883, 2130969317 };

	public static final int[] Attrs7f040350 = new int[] { 2130969424, 2130969426, 2130969556, 2130969837,
			2130969993 };

	public static final int[] MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

	public static final int[] MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
			16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619,
			2130968635, 2130968976, 2130969253, 2130969254, 2130969566, 2130969735, 2130970015 };

	public static final int[] Attrs10100ae = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
			16843057, 2130969639, 2130969830 };

	public static final int[] Attrs7f04039c = new int[] { 2130969500, 2130969501, 2130969502, 2130969503, 2130969504,
			2130969505 };

	public static final int[] Attrs7f04003e = new int[] { 2130968638, 2130968641, 2130969071, 2130969545, 2130969547,
			2130969599, 2130969646, 2130969647, 2130969648, 2130970036 };

	public static final int[] Attrs7f0403e1 = new int[] { 2130969569, 2130969572 };

	public static final int[] Attrs7f040044 = new int[] { 2130968644, 2130969016, 2130969328, 2130969506, 2130969546,
			2130969740 };

	public static final int[] Attrs7f0401ce = new int[] { 2130969038, 2130969329 };

	public static final int[] Attrs7f040522 = new int[] { 2130969890, 2130969891, 2130969892 };

	public static final int[] Attrs1010155 = new int[] { 16843093, 16843097, 16843173, 2130969427, 2130969700 };

	public static final int[] Attrs7f04002c = new int[] { 2130968620, 2130968670, 2130969094, 2130969285, 2130969286,
			2130969291, 2130969292, 2130969296, 2130969297, 2130969298, 2130969310, 2130969311, 2130969312, 2130969313,
			2130969322, 2130969489 };

	public static final int[] Attrs7f040289 = new int[] { 2130969225, 2130969294, 2130969491, 2130969583, 2130969588,
			2130969590, 2130969700, 2130969708 };

	public static final int[] Attrs10100b3To7f0405a0 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968716,
			2130969063, 2130969064, 2130969082, 2130969094, 2130969225, 2130969286, 2130969288, 2130969290, 2130969291,
			2130969292, 2130969293, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
			2130969305, 2130969309, 2130969311, 2130969313, 2130969314, 2130969489, 2130969700, 2130969708, 2130969831,
			2130969832, 2130969833, 2130969834, 2130970016 };

	public static final int[] Attrs7f040130 = new int[] { 2130968880, 2130969888 };

	public static final int[] Attrs7f04004b = new int[] { 2130968651, 2130969068, 2130969069, 2130969070, 2130969403,
			2130969478, 2130969486, 2130969551, 2130969561, 2130969574, 2130969670, 2130969799, 2130969800, 2130969801,
			2130969802, 2130969803, 2130970017, 2130970018, 2130970019 };

	public static final int[] Attrs1010176 = new int[] { 16843126, 16843465, 2130969580 };

	public static final int[] Attrs7f0404d7 = new int[] { 2130969815 };

	public static final int[] Attrs10100dc = new int[] { 16842972, 16843551, 2130969370, 2130969546, 2130970059 };

	public static final int[] Attrs7f040373 = new int[] { 2130969459 };

	public static final int[] Attrs7f040399 = new int[] { 2130969497, 2130970051 };

	public static final int[] Attrs7f0403ee = new int[] { 2130969582, 2130969589 };

	public static final int[] Attrs10100c4To7f0404cd = new int[] { 16842948, 16842987, 16842993, 2130969155,
			2130969156, 2130969157, 2130969158, 2130969159, 2130969330, 2130969668, 2130969760, 2130969805 };

	public static final int[] Attrs7f0402bf = new int[] { 2130969279 };

	public static final int[] Attrs7f04007d = new int[] { 2130968701 };

	public static final int[] Attrs1010034To7f040586 = new int[] { 16842804, 16843087, 16843088, 2130968670,
			2130969039, 2130969042, 2130969094, 2130969214, 2130969233, 2130969556, 2130969828, 2130969829,
			2130969990 };

	public static final int[] Attrs1010034To7f0405cc = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088,
			16843296, 16843364, 2130968639, 2130968640, 2130968653, 2130968660, 2130968670, 2130968885, 2130968966,
			2130969041, 2130969220, 2130969225, 2130969233, 2130969255, 2130969327, 2130969649, 2130969650, 2130969680,
			2130969681, 2130969682, 2130969835, 2130969846, 2130970048, 2130970060 };

	public static final int[] Attrs7f0401a3 = new int[] { 2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
			2130969001, 2130969002, 2130969003, 2130969004, 2130969005 };

	public static final int[] Attrs7f040197 = new int[] { 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
			2130968988, 2130968989, 2130969700, 2130969708, 2130969828, 2130969829 };

	/**
	 * Both sets whose names begin Attrs101011fAnd end with 2130969708, so first-and-last names
	 * would clash. Their second ids, 16843040 here and 2130968618 in the other set, follow the
	 * And.
	 */
	public static final int[] Attrs101011fAnd1010120 = new int[] { 16843039, 16843040, 16843840, 2130968670,
			2130968696, 2130968994, 2130969700, 2130969708 };

	public static final int[] Attrs101000eTo7f0405ae = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487,
			2130969223, 2130969224, 2130969320, 2130969321, 2130969498, 2130969964, 2130969965, 2130969966, 2130969971,
			2130969972, 2130969973, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969985, 2130969986,
			2130969987, 2130970021, 2130970022, 2130970023, 2130970028, 2130970029, 2130970030 };

	public static final int[] Attrs7f04049d = new int[] { 2130969757, 2130969758, 2130969759 };

	public static final int[] Attrs101011fAnd7f04002a = new int[] { 16843039, 2130968618, 2130968642, 2130968667,
			2130968670, 2130968671, 2130969094, 2130969479, 2130969700, 2130969708 };

	public static final int[] Attrs10100b2 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969622 };

	public static final int[] Attrs10100d0To7f04018e = new int[] { 16842960, 2130968974 };

	/**
	 * A separate copy of the contents of Attrs101011c, with the suffix keeping its name distinct.
	 */
	public static final int[] Attrs101011cDuplicate = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532,
			16843533 };

	public static final int[] Attrs1010199 = new int[] { 16843161 };

	public static final int[] Attrs7f0401d3 = new int[] { 2130969043 };

	public static final int[] Attrs1010124 = new int[] { 16843044, 16843045, 16843074, 2130969742, 2130969798,
			2130969851, 2130969852, 2130969856, 2130969974, 2130969975, 2130969976, 2130970020, 2130970032,
			2130970033 };

	public static final int[] Attrs7f0405c1 = new int[] { 2130970049 };

	public static final int[] Attrs1010002 = new int[] { 16842754, 16842994, 16843087 };

	/**
	 * Holds 27 ids, mostly consecutive, and is indexed by the Attrs7f040503_ constants.
	 */
	public static final int[] Attrs7f040503 = new int[] { 2130969859, 2130969860, 2130969861, 2130969862, 2130969863,
			2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872,
			2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969882,
			2130969883, 2130969885, 2130969886, 2130969887 };

	public static final int[] TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
			16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969202, 2130969211, 2130969893,
			2130969948 };

	public static final int[] Attrs7f040557 = new int[] { 2130969943 };

	/**
	 * Holds 74 ids, and the Attrs101000eTo7f0404f5_ constants index it.
	 */
	public static final int[] Attrs101000eTo7f0404f5 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088,
			16843095, 16843098, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727,
			2130968728, 2130968729, 2130968730, 2130968731, 2130969007, 2130969009, 2130969011, 2130969012, 2130969013,
			2130969014, 2130969017, 2130969018, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
			2130969108, 2130969109, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969124,
			2130969125, 2130969129, 2130969227, 2130969228, 2130969229, 2130969230, 2130969237, 2130969238, 2130969239,
			2130969240, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969609, 2130969610, 2130969611,
			2130969636, 2130969637, 2130969638, 2130969700, 2130969708, 2130969808, 2130969809, 2130969810, 2130969811,
			2130969812, 2130969813, 2130969814, 2130969843, 2130969844, 2130969845 };

	public static final int[] Attrs1010034To7f040217 = new int[] { 16842804, 2130969110, 2130969111 };

	public static final int[] Attrs10100af = new int[] { 16842927, 16843072, 2130968739, 2130968893, 2130968894,
			2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969423, 2130969425, 2130969480,
			2130969489, 2130969554, 2130969555, 2130969622, 2130969836, 2130969838, 2130969839, 2130969992, 2130969996,
			2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970003, 2130970004 };

	public static final int[] Attrs1010034To7f04048a = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071,
			16843072, 16843087, 2130968670, 2130969738 };

	public static final int[] Attrs1010320 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130970034 };

	public static final int[] Attrs10100d0To7f0405b5 = new int[] { 16842960, 2130968659, 2130968970, 2130968971,
			2130969088, 2130969329, 2130969543, 2130969599, 2130969806, 2130970035, 2130970037 };

	public static final int[] Attrs7f04018e = new int[] { 2130968974, 2130969662, 2130969663, 2130969664,
			2130969665 };

	/**
	 * The first id, 16842752, is 0x01010000, which gives this set's name.
	 */
	public static final int[] Attrs1010000 = new int[] { 16842752, 16842970, 2130969584, 2130969587, 2130969962 };

	public static final int[] Attrs10100d4To7f04005f = new int[] { 16842964, 2130968670, 2130968671 };

	/**
	 * Holds only 16842948, the same id that heads several larger sets, among them
	 * Attrs10100c4To7f0405b6 and Attrs10100c4To7f04039b.
	 */
	public static final int[] Attrs10100c4 = new int[] { 16842948 };

	/**
	 * Follows the To rule: 16842960 is 0x010100d0 and the last id, 16842995, is 0x010100f3.
	 */
	public static final int[] Attrs10100d0To10100f3 = new int[] { 16842960, 16842994, 16842995 };
}
