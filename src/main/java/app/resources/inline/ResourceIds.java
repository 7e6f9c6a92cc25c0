/*
 * Groups int values under nested holder classes, each with only a private constructor so that none
 * can be instantiated. Every int field is a constant variable, so javac copies its value into each
 * class that reads it; a changed value reaches a caller only when that caller is recompiled. The
 * five int arrays under Styleable are different: they are built when Styleable is initialized and
 * are read through the field at run time. ResourceIdsStatic repeats the same values but assigns
 * part of them in static blocks.
 */
package app.resources.inline;

/*
 * Resource ids kept as compile-time constants.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Holds small grouped values next to five arrays. Each group starts at 0 and tops out one
     * below the length of one array, so the groups line up with array sizes.
     */
    public final static class Styleable {
        /**
         * STYLE_A to STYLE_I cover 3 to 11, and STYLE_K and STYLE_L cover 0 and 1, leaving 2
         * unused in this group; 0 to 11 spans the twelve entries of THEME_ATTRS.
         */
        public final static int STYLE_A = 3;
        public final static int STYLE_B = 4;
        public final static int STYLE_C = 5;
        public final static int STYLE_D = 6;
        public final static int STYLE_E = 7;
        public final static int STYLE_F = 8;
        public final static int STYLE_G = 9;
        public final static int STYLE_H = 10;
        public final static int STYLE_I = 11;
        public final static int STYLE_K = 0;
        public final static int STYLE_L = 1;

        /**
         * BB to DD run from 0 to 2, the same span as the three entries of COLOR_ATTRS.
         */
        public final static int STYLE_BB = 0;
        public final static int STYLE_CC = 1;
        public final static int STYLE_DD = 2;

        /**
         * FF to KK run from 0 to 5, matching the six entries of PREFERENCE_ATTRS.
         */
        public final static int STYLE_FF = 0;
        public final static int STYLE_GG = 1;
        public final static int STYLE_HH = 2;
        public final static int STYLE_II = 3;
        public final static int STYLE_JJ = 4;
        public final static int STYLE_KK = 5;

        /**
         * MM to VV run from 0 to 9, matching the ten entries of SWITCH_ATTRS.
         */
        public final static int STYLE_MM = 0;
        public final static int STYLE_NN = 1;
        public final static int STYLE_OO = 2;
        public final static int STYLE_PP = 3;
        public final static int STYLE_QQ = 4;
        public final static int STYLE_RR = 5;
        public final static int STYLE_SS = 6;
        public final static int STYLE_TT = 7;
        public final static int STYLE_UU = 8;
        public final static int STYLE_VV = 9;

        /**
         * XX to ZZ again cover 0 to 2, the same values as BB to DD.
         */
        public final static int STYLE_XX = 0;
        public final static int STYLE_YY = 1;
        public final static int STYLE_ZZ = 2;

        /**
         * final fixes only the array reference, so its elements can still be written and every
         * reader sees such a write; unlike the int fields, its contents are never inlined into
         * callers. The last entry equals Attrs.ATTR_A.
         */
        public final static int[] COLOR_ATTRS = {
                16843173,
                16843551,
                2130968618
        };

        /**
         * Entries ascend, as in every array here, and equal Attrs.ATTR_C through ATTR_H in the
         * same order.
         */
        public final static int[] PREFERENCE_ATTRS = {
                2130968853,
                2130968854,
                2130968855,
                2130968856,
                2130968857,
                2130968858,
        };

        /**
         * The last five entries equal Attrs.ATTR_B, ATTR_I, ATTR_J, ATTR_K and ATTR_L, in that
         * order.
         */
        public final static int[] SWITCH_ATTRS = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968851,
                2130968859,
                2130968860,
                2130968861,
                2130969308,
        };

        /**
         * At twelve entries this is the longest array, and none of its values appears in Attrs.
         */
        public final static int[] THEME_ATTRS = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051,
        };

        /**
         * Its first entry is also the first entry of COLOR_ATTRS, so the same value sits at index
         * 0 of both.
         */
        public final static int[] TOOLBAR_ATTRS = {
                16843173,
                16844052,
        };

        private Styleable() {
        }
    }

    /**
     * Values ascend but have gaps: STRING_C is 2131820964, two above STRING_B.
     */
    public final static class Strings {
        public final static int STRING_A = 2131820961;
        public final static int STRING_B = 2131820962;
        public final static int STRING_C = 2131820964;
        public final static int STRING_D = 2131820967;
        public final static int STRING_E = 2131820969;
        public final static int STRING_F = 2131821145;
        public final static int STRING_G = 2131821146;

        private Strings() {
        }
    }

    /**
     * A single constant; reading it needs no instance and never initializes Integers at run time.
     */
    public final static class Integers {
        public final static int INTEGER_A = 2131755305;

        private Integers() {
        }
    }

    /**
     * Two pairs are consecutive, A with B and D with E... see the values; the gaps mean no value
     * can be derived from its neighbour.
     */
    public final static class Layouts {
        public final static int LAYOUT_A = 2131493298;
        public final static int LAYOUT_B = 2131493299;
        public final static int LAYOUT_C = 2131493306;
        public final static int LAYOUT_D = 2131493307;
        public final static int LAYOUT_E = 2131493311;
        public final static int LAYOUT_F = 2131493312;
        private Layouts() {
        }
    }

    /**
     * One constant only, inlined into any reader like the rest.
     */
    public final static class Menus {
        public final static int MENU_A = 2131361806;

        private Menus() {
        }
    }

    /**
     * ID_A and ID_B are listed first although their values exceed ID_ZZ; the order of declaration
     * has no effect on any value.
     */
    public final static class Ids {
        public final static int ID_A = 2131297876;
        public final static int ID_B = 2131297878;

        public final static int ID_AA = 2131296282;
        public final static int ID_BB = 2131296284;
        public final static int ID_CC = 2131296285;
        public final static int ID_DD = 2131296291;
        public final static int ID_EE = 2131296301;
        public final static int ID_FF = 2131296357;
        public final static int ID_GG = 2131296407;

        public final static int ID_HH = 2131296654;

        public final static int ID_II = 2131297154;
        public final static int ID_JJ = 2131297301;
        public final static int ID_KK = 2131297302;
        public final static int ID_LL = 2131297321;
        public final static int ID_MM = 2131297324;
        public final static int ID_NN = 2131297383;
        public final static int ID_OO = 2131297384;
        public final static int ID_PP = 2131297457;
        public final static int ID_QQ = 2131297458;
        public final static int ID_RR = 2131297459;
        public final static int ID_SS = 2131297460;
        public final static int ID_TT = 2131297554;
        public final static int ID_UU = 2131297555;
        public final static int ID_VV = 2131297814;
        public final static int ID_WW = 2131297815;
        public final static int ID_XX = 2131297816;
        public final static int ID_YY = 2131297848;
        public final static int ID_ZZ = 2131297850;
        private Ids() {
        }
    }

    /**
     * Twelve consecutive values, from DRAWABLE_A at 2131231331 up to DRAWABLE_L at 2131231342.
     */
    public final static class Drawables {
        public final static int DRAWABLE_A = 2131231331;
        public final static int DRAWABLE_B = 2131231332;
        public final static int DRAWABLE_C = 2131231333;
        public final static int DRAWABLE_D = 2131231334;
        public final static int DRAWABLE_E = 2131231335;
        public final static int DRAWABLE_F = 2131231336;
        public final static int DRAWABLE_G = 2131231337;
        public final static int DRAWABLE_H = 2131231338;
        public final static int DRAWABLE_I = 2131231339;
        public final static int DRAWABLE_J = 2131231340;
        public final static int DRAWABLE_K = 2131231341;
        public final static int DRAWABLE_L = 2131231342;

        private Drawables() { }
    }

    /**
     * Two consecutive runs: DIMEN_A to DIMEN_G cover 2131165282 to 2131165288, seven values.
     */
    public final static class Dimens {
        public final static int DIMEN_A = 2131165282;
        public final static int DIMEN_B = 2131165283;
        public final static int DIMEN_C = 2131165284;
        public final static int DIMEN_D = 2131165285;
        public final static int DIMEN_E = 2131165286;
        public final static int DIMEN_F = 2131165287;
        public final static int DIMEN_G = 2131165288;

        /**
         * Second run: DIMEN_H to DIMEN_V cover 2131165411 to 2131165425, fifteen values.
         */
        public final static int DIMEN_H = 2131165411;
        public final static int DIMEN_I = 2131165412;
        public final static int DIMEN_J = 2131165413;
        public final static int DIMEN_K = 2131165414;
        public final static int DIMEN_L = 2131165415;
        public final static int DIMEN_M = 2131165416;
        public final static int DIMEN_N = 2131165417;
        public final static int DIMEN_O = 2131165418;
        public final static int DIMEN_P = 2131165419;
        public final static int DIMEN_Q = 2131165420;
        public final static int DIMEN_R = 2131165421;
        public final static int DIMEN_S = 2131165422;
        public final static int DIMEN_T = 2131165423;
        public final static int DIMEN_U = 2131165424;
        public final static int DIMEN_V = 2131165425;

        private Dimens() {
        }
    }

    /**
     * COLOR_A and COLOR_B are adjacent; COLOR_C and COLOR_D are two apart.
     */
    public final static class Colors {
        public final static int COLOR_A = 2131099800;
        public final static int COLOR_B = 2131099801;
        public final static int COLOR_C = 2131099815;
        public final static int COLOR_D = 2131099817;

        private Colors() {
        }
    }

    /**
     * Each value here also appears in one of the Styleable arrays; editing one copy does not
     * update the other.
     */
    public final static class Attrs {
        public final static int ATTR_A = 2130968618;
        public final static int ATTR_B = 2130968851;
        public final static int ATTR_C = 2130968853;
        public final static int ATTR_D = 2130968854;
        public final static int ATTR_E = 2130968855;
        public final static int ATTR_F = 2130968856;
        public final static int ATTR_G = 2130968857;
        public final static int ATTR_H = 2130968858;
        public final static int ATTR_I = 2130968859;
        public final static int ATTR_J = 2130968860;
        public final static int ATTR_K = 2130968861;
        public final static int ATTR_L = 2130969308;

        private Attrs() {
        }
    }
}
