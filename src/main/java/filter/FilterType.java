package filter;

/**
 * The type Filter type.
 */
public enum  FilterType {
    /**
     * NOFILTER is declared first, so its ordinal() is 0 and values()[0] returns it. Any code that
     * stores or compares ordinals, or calls compareTo on FilterType, depends on declaration order.
     * Inserting, removing or reordering a constant anywhere above another one shifts that
     * constant's ordinal.
     */
    NOFILTER,
    /**
     * TEST and F0 through F94 (95 numbered constants) carry no documentation. Their position here
     * is still part of the ordinal sequence, and they appear in getAll() right after NOFILTER in
     * this same order. The enum defines no fields or per-constant bodies, so each constant here is
     * only a name and its ordinal.
     */
    TEST, F0, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, F31, F32, F33, F34, F35, F36, F37, F38, F39, F40, F41, F42, F43, F44, F45, F46, F47, F48, F49, F50, F51, F52, F53, F54, F55, F56, F57, F58, F59, F60, F61, F62, F63, F64, F65, F66, F67, F68, F69, F70, F71, F72, F73, F74, F75, F76, F77, F78, F79, F80, F81, F82, F83, F84, F85, F86, F87, F88, F89, F90, F91, F92, F93, F94,
    /**
     * Amaro filter type.
     */
    AMARO,
    /**
     * Mayfair filter type.
     */
    MAYFAIR,
    /**
     * Rise filter type.
     */
    RISE,
    /**
     * Hudson filter type.
     */
    HUDSON,
    /**
     * Valencia filter type.
     */
    VALENCIA,
    /**
     * Sierra filter type.
     */
    SIERRA,
    /**
     * Toaster filter type.
     */
    TOASTER,
    /**
     * Brannan filter type.
     */
    BRANNAN,
    /**
     * Walden filter type.
     */
    WALDEN,
    /**
     * Hefe filter type.
     */
    HEFE,
    /**
     * Nashville filter type.
     */
    NASHVILLE,
    /**
     * Kelvin filter type.
     */
    KELVIN,
    /**
     * Y 1970 filter type.
     */
    Y1970,
    /**
     * Y 1975 filter type.
     */
    Y1975,
    /**
     * Y 1977 filter type.
     */
    Y1977,
    /**
     * Y 1980 filter type.
     */
    Y1980,
    /**
     * Willow filter type.
     */
    WILLOW,
    /**
     * Inkwell filter type.
     */
    INKWELL,

    /**
     * B w retro filter type.
     */
    BWRetro,
    /**
     * Earlybird filter type.
     */
    EARLYBIRD,
    /**
     * Sutro filter type.
     */
    SUTRO,
    /**
     * Lofi filter type.
     */
    LOFI,
    /**
     * Xpro 2 filter type.
     */
    XPRO2,
    /**
     * Ashby filter type.
     */
    ASHBY,
    /**
     * Brooklyn filter type.
     */
    BROOKLYN,
    /**
     * Charmes filter type.
     */
    CHARMES,
    /**
     * Clarendon filter type.
     */
    CLARENDON,
    /**
     * Dogpatch filter type.
     */
    DOGPATCH,
    /**
     * Gingham filter type.
     */
    GINGHAM,
    /**
     * Ginza filter type.
     */
    GINZA,
    /**
     * Helena filter type.
     */
    HELENA,
    /**
     * Maven filter type.
     */
    MAVEN,
    /**
     * Moon filter type.
     */
    MOON,
    /**
     * Skyline filter type.
     */
    SKYLINE,
    /**
     * Stinson filter type.
     */
    STINSON,
    /**
     * Vesper filter type.
     */
    VESPER,

    /**
     * Abao filter type.
     */
    ABAO,
    /**
     * Rixi filter type.
     */
    RIXI,

    /**
     * Abao 2 filter type.
     */
    ABAO2,

    /**
     * Dat ziran filter type.
     */
    DAT_ZIRAN,
    /**
     * Dat landiaopath filter type.
     */
    DAT_LANDIAOPATH,
    /**
     * Dat landiao filter type.
     */
    DAT_LANDIAO,
    /**
     * Dat xiaozhen filter type.
     */
    DAT_XIAOZHEN,
    /**
     * Dat lomopath filter type.
     */
    DAT_LOMOPATH,
    /**
     * Dat lomo filter type.
     */
    DAT_LOMO,
    /**
     * Dat heibai filter type.
     */
    DAT_HEIBAI,
    /**
     * Dat weimei filter type.
     */
    DAT_WEIMEI,
    /**
     * Dat shenlan filter type.
     */
    DAT_SHENLAN,
    /**
     * Dat qingxin filter type.
     */
    DAT_QINGXIN,
    /**
     * Dat fennen filter type.
     */
    DAT_FENNEN,
    /**
     * Dat qiuse filter type.
     */
    DAT_QIUSE,
    /**
     * Dat huiyi filter type.
     */
    DAT_HUIYI,
    /**
     * Dat banbo filter type.
     */
    DAT_BANBO,
    /**
     * Dat betterskin filter type.
     */
    DAT_BETTERSKIN,
    /**
     * Dat deepwhite filter type.
     */
    DAT_DEEPWHITE,
    /**
     * Dat hdr filter type.
     */
    DAT_HDR,
    /**
     * Dat jdhdr filter type.
     */
    DAT_JDHDR,
    /**
     * Dat naturalwhite filter type.
     */
    DAT_NATURALWHITE,
    /**
     * Dat skinsmooth filter type.
     */
    DAT_SKINSMOOTH,
    /**
     * Dat sunny filter type.
     */
    DAT_SUNNY,
    /**
     * Dat sweety filter type.
     */
    DAT_SWEETY,


    /**
     * 老胶片滤镜
     */
    OLD_T7AM,
    /**
     * Old y 1974 filter type.
     */
    OLD_Y1974,
    /**
     * Old absinth filter type.
     */
    OLD_ABSINTH,
    /**
     * Old buenos aires filter type.
     */
    OLD_BUENOS_AIRES,
    /**
     * Old denim filter type.
     */
    OLD_DENIM,
    /**
     * Old royal blue filter type.
     */
    OLD_ROYAL_BLUE,
    /**
     * Old smoky filter type.
     */
    OLD_SMOKY,
    /**
     * Old toaster filter type.
     */
    OLD_TOASTER,
    /**
     * Old bk 1 filter type.
     */
    OLD_BK1,
    /**
     * Old bk 2 filter type.
     */
    OLD_BK2,
    /**
     * Old bk 3 filter type.
     */
    OLD_BK3,
    /**
     * Old bk 4 filter type.
     */
    OLD_BK4,
    /**
     * Old bk 5 filter type.
     */
    OLD_BK5,
    /**
     * Old bk 6 filter type.
     */
    OLD_BK6,
    /**
     * Old bk 7 filter type.
     */
    OLD_BK7,
    /**
     * Old bk 8 filter type.
     */
    OLD_BK8,
    /**
     * Old sketch filter type.
     */
    OLD_SKETCH,
    /**
     * Old classicsketch filter type.
     */
    OLD_CLASSICSKETCH,
    /**
     * Old colorsketch filter type.
     */
    OLD_COLORSKETCH,
    /**
     * Old kraft filter type.
     */
    OLD_KRAFT,
    /**
     * Old oldphoto filter type.
     */
    OLD_OLDPHOTO,
    /**
     * Old oldmovie filter type.
     */
    OLD_OLDMOVIE,


    /**
     * Old y 1974 shot filter type.
     */
    OLD_Y1974_SHOT,
    /**
     * Old absinth shot filter type.
     */
    OLD_ABSINTH_SHOT,
    /**
     * Old buenos aires shot filter type.
     */
    OLD_BUENOS_AIRES_SHOT,
    /**
     * Old denim shot filter type.
     */
    OLD_DENIM_SHOT,
    /**
     * Old denim 2 shot filter type.
     */
    OLD_DENIM2_SHOT,
    /**
     * Old royal blue shot filter type.
     */
    OLD_ROYAL_BLUE_SHOT,
    /**
     * Old smoky shot filter type.
     */
    OLD_SMOKY_SHOT,
    /**
     * Old toaster shot filter type.
     */
    OLD_TOASTER_SHOT,


    /**
     * Vsco 1 filter type.
     */
    /**
     * vsco
     */
    VSCO1,
    /**
     * Vsco 2 filter type.
     */
    VSCO2,
    /**
     * Vsco 3 filter type.
     */
    VSCO3,
    /**
     * Vsco 4 filter type.
     */
    VSCO4,
    /**
     * Vsco 5 filter type.
     */
    VSCO5,
    /**
     * Vsco 6 filter type.
     */
    VSCO6,
    /**
     * Vsco 7 filter type.
     */
    VSCO7,
    /**
     * Vsco 8 filter type.
     */
    VSCO8,
    /**
     * Vsco 9 filter type.
     */
    VSCO9,
    /**
     * Vsco 10 filter type.
     */
    VSCO10,
    /**
     * Vsco 11 filter type.
     */
    VSCO11,
    /**
     * Vsco 12 filter type.
     */
    VSCO12,
    /**
     * Vsco 13 filter type.
     */
    VSCO13,
    /**
     * Vsco 14 filter type.
     */
    VSCO14,
    /**
     * Vsco 15 filter type.
     */
    VSCO15,
    /**
     * Vsco 16 filter type.
     */
    VSCO16,
    /**
     * Vsco 17 filter type.
     */
    VSCO17,
    /**
     * Vsco 18 filter type.
     */
    VSCO18,
    /**
     * Contrast filter type.
     */
    CONTRAST,
    /**
     * Sharpen filter type.
     */
    SHARPEN,
    /**
     * Gamma filter type.
     */
    GAMMA,
    /**
     * Brightness filter type.
     */
// basic filter
    BRIGHTNESS,
    /**
     * Saturation filter type.
     */
    SATURATION,
    /**
     * Exposure filter type.
     */
    EXPOSURE,
    /**
     * White balance filter type.
     */
    WHITE_BALANCE,
    /**
     * Opacity filter type.
     */
    OPACITY,
    /**
     * Grayscale filter type.
     */
    GRAYSCALE,
    /**
     * Sepia filter type.
     */
    SEPIA,
    /**
     * Sobel edge detection filter type.
     */
// sketch
// edge detection
    SOBEL_EDGE_DETECTION,
    /**
     * Three x three convolution filter type.
     */
// 3*3 convolution
    THREE_X_THREE_CONVOLUTION,
    /**
     * Emboss filter type.
     */
// emboss
    EMBOSS,
    /**
     * Posterize filter type.
     */
// poster
    POSTERIZE,
    /**
     * Invert filter type.
     */
// invert
    INVERT,
    /**
     * Pixelation filter type.
     */
// pixelation
    PIXELATION,
    /**
     * Highlight shadow filter type.
     */
// highlight and shdow
    HIGHLIGHT_SHADOW,

    /**
     * Monochrome filter type.
     */
// single color
    MONOCHROME,

    /**
     * Rgb filter type.
     */
// rgb
    RGB,

    /**
     * Hue filter type.
     */
// hue
    HUE,

// blend
    /**
     * Blend color burn filter type.
     */
    BLEND_COLOR_BURN,
    /**
     * Blend color dodge filter type.
     */



    BLEND_COLOR_DODGE,
    /**
     * Blend darken filter type.
     */
    BLEND_DARKEN,
    /**
     * Blend difference filter type.
     */
    BLEND_DIFFERENCE,
    /**
     * Blend dissolve filter type.
     */
    BLEND_DISSOLVE,
    /**
     * Blend exclusion filter type.
     */
    BLEND_EXCLUSION,
    /**
     * Blend source over filter type.
     */
    BLEND_SOURCE_OVER,
    /**
     * Blend hard light filter type.
     */
    BLEND_HARD_LIGHT,
    /**
     * Blend lighten filter type.
     */
    BLEND_LIGHTEN,
    /**
     * Blend add filter type.
     */
    BLEND_ADD,
    /**
     * Blend divide filter type.
     */
    BLEND_DIVIDE,
    /**
     * Blend multiply filter type.
     */
    BLEND_MULTIPLY,
    /**
     * Blend overlay filter type.
     */
    BLEND_OVERLAY,
    /**
     * Blend screen filter type.
     */
    BLEND_SCREEN,
    /**
     * Blend color filter type.
     */
    BLEND_COLOR,
    /**
     * Blend hue filter type.
     */
    BLEND_HUE,
    /**
     * Blend saturation filter type.
     */
    BLEND_SATURATION,
    /**
     * Blend luminosity filter type.
     */
    BLEND_LUMINOSITY,
    /**
     * Blend linear burn filter type.
     */
    BLEND_LINEAR_BURN,
    /**
     * Blend soft light filter type.
     */
    BLEND_SOFT_LIGHT,
    /**
     * Blend subtract filter type.
     */
    BLEND_SUBTRACT,
    /**
     * Blend chroma key filter type.
     */
    BLEND_CHROMA_KEY,
    /**
     * Blend normal filter type.
     */
    BLEND_NORMAL,

// vignette
    /**
     * Vignette filter type.
     */
    VIGNETTE,
    /**
     * Vignette contrast filter type.
     */
    VIGNETTE_CONTRAST,
    /**
     * Vignette brightness filter type.
     */
    VIGNETTE_BRIGHTNESS,
    /**
     * Vignette colorinvert filter type.
     */
    VIGNETTE_COLORINVERT,
    /**
     * Vignette exposure filter type.
     */
    VIGNETTE_EXPOSURE,
    /**
     * Vignette gamma filter type.
     */
    VIGNETTE_GAMMA,
    /**
     * Vignette gsblur filter type.
     */
    VIGNETTE_GSBLUR,
    /**
     * Vignette grayscale filter type.
     */
    VIGNETTE_GRAYSCALE,
    /**
     * Vignette hue filter type.
     */
    VIGNETTE_HUE,
    /**
     * Vignette mapselfblend filter type.
     */
    VIGNETTE_MAPSELFBLEND,
    /**
     * Vignette sharpness filter type.
     */
    VIGNETTE_SHARPNESS,
    /**
     * Vignette tonecurvemap filter type.
     */
    VIGNETTE_TONECURVEMAP,


    /**
     * Softlight filter type.
     */
// other
    SOFTLIGHT,

    /**
     * Gsblur filter type.
     */
// blur
    GSBLUR,


    /**
     * Lookup amatorka filter type.
     */
// mapping
    LOOKUP_AMATORKA,

    /**
     * Mapselfblend filter type.
     */
    MAPSELFBLEND,

    /**
     * Mapblend filter type.
     */
    MAPBLEND,


    /**
     * Tone curve filter type.
     */
// point
    TONE_CURVE,
    /**
     * Tone curve map filter type.
     */
    TONE_CURVE_MAP,


    /**
     * Com filter group filter type.
     */
// group
    COM_FILTER_GROUP,

    /**
     * Scene ms filter type.
     */
    SCENE_MS,
    /**
     * Scene sn filter type.
     */
    SCENE_SN,
    /**
     * Scene ng filter type.
     */
    SCENE_NG,
    /**
     * Scene rl filter type.
     */
    SCENE_RL,
    /**
     * Scene sgd filter type.
     */
    SCENE_SGD,
    /**
     * Scene fj filter type.
     */
    SCENE_FJ,
    /**
     * Lemo jd filter type.
     */
    LEMO_JD,
    /**
     * Lemo pr filter type.
     */
    LEMO_PR,
    /**
     * Lemo py filter type.
     */
    LEMO_PY,
    /**
     * Lemo pb filter type.
     */
    LEMO_PB,
    /**
     * Lemo po filter type.
     */
    LEMO_PO,
    /**
     * Lemo jdr filter type.
     */
    LEMO_JDR,
    /**
     * Lemo jdy filter type.
     */
    LEMO_JDY,
    /**
     * Lemo jdb filter type.
     */
    LEMO_JDB,
    /**
     * Lemo pb 2 filter type.
     */
    LEMO_PB2,

    /**
     * Film a 4 filter type.
     */
    FILM_A4,
    /**
     * Film a 5 filter type.
     */
    FILM_A5,
    /**
     * Film a 6 filter type.
     */
    FILM_A6,
    /**
     * Film aden filter type.
     */
    FILM_ADEN,
    /**
     * Film b 1 filter type.
     */
    FILM_B1,
    /**
     * Film b 5 filter type.
     */
    FILM_B5,
    /**
     * Film crema filter type.
     */
    FILM_CREMA,
    /**
     * Film hb 1 filter type.
     */
    FILM_HB1,
    /**
     * Film ludwig filter type.
     */
    FILM_LUDWIG,
    /**
     * Film m 5 filter type.
     */
    FILM_M5,
    /**
     * Film slumber filter type.
     */
    FILM_SLUMBER,
    /**
     * Film t 1 filter type.
     */
    FILM_T1,
    /**
     * Film x 1 filter type.
     */
    FILM_X1,

    /**
     * Scene w firework filter type.
     */
// SCENE
    SCENE_W_FIREWORK,
    /**
     * Scene w night filter type.
     */
    SCENE_W_NIGHT,
    /**
     * Scene w sunset filter type.
     */
    SCENE_W_SUNSET,
    /**
     * Scene w backlit filter type.
     */
    SCENE_W_BACKLIT,
    /**
     * Scene w darken filter type.
     */
    SCENE_W_DARKEN,
    /**
     * Scene w brighten filter type.
     */
    SCENE_W_BRIGHTEN,
    /**
     * Scene w highsat filter type.
     */
    SCENE_W_HIGHSAT,
    /**
     * Scene w lowsat filter type.
     */
    SCENE_W_LOWSAT,


    //      F
    /**
     * Scene f backlit filter type.
     */
    SCENE_F_BACKLIT,
    /**
     * Scene f cloudy filter type.
     */
    SCENE_F_CLOUDY,
    /**
     * Scene f darken filter type.
     */
    SCENE_F_DARKEN,
    /**
     * Scene f flash filter type.
     */
    SCENE_F_FLASH,
    /**
     * Scene f fluorescent filter type.
     */
    SCENE_F_FLUORESCENT,
    /**
     * Scene f food filter type.
     */
    SCENE_F_FOOD,
    /**
     * Scene f landscape filter type.
     */
    SCENE_F_LANDSCAPE,
    /**
     * Scene f night filter type.
     */
    SCENE_F_NIGHT,
    /**
     * Scene f portrait filter type.
     */
    SCENE_F_PORTRAIT,
    /**
     * Scene f sandsnow filter type.
     */
    SCENE_F_SANDSNOW,
    /**
     * Scene f shade filter type.
     */
    SCENE_F_SHADE,
    /**
     * Scene f sunset filter type.
     */
    SCENE_F_SUNSET,
    /**
     * Scene f theatre filter type.
     */
    SCENE_F_THEATRE,

    //      WN
    /**
     * Scene wn fengjing filter type.
     */
    SCENE_WN_FENGJING,
    /**
     * Scene wn shiwu filter type.
     */
    SCENE_WN_SHIWU,
    /**
     * Scene wn yanhuo filter type.
     */
    SCENE_WN_YANHUO,

// lookup
    /**
     * Suri filter type.
     */
    SURI,
    /**
     * Taylor filter type.
     */
    TAYLOR,
    /**
     * Monroe filter type.
     */
    MONROE,
    /**
     * Shirley filter type.
     */
    SHIRLEY,
    /**
     * Hepburn filter type.
     */
    HEPBURN,
    /**
     * Liliane filter type.
     */
    LILIANE,
    /**
     * Alsa filter type.
     */
    ALSA,
    /**
     * Garbo filter type.
     */
    GARBO,
    /**
     * Ingrid filter type.
     */
    INGRID,
    /**
     * Miho filter type.
     */
    MIHO,
    /**
     * Betty filter type.
     */
    BETTY,
    /**
     * Sophia filter type.
     */
    SOPHIA,
    /**
     * Vivien filter type.
     */
    VIVIEN,
    /**
     * Audrey filter type.
     */
    AUDREY,


    /**
     * Lomo 1 filter type.
     */
    /**
     * 罗莫
     */
    LOMO1,
    /**
     * Lomo 2 filter type.
     */
    LOMO2,
    /**
     * Lomo 3 filter type.
     */
    LOMO3,
    /**
     * Lomo 4 filter type.
     */
    LOMO4,
    /**
     * Lomo 5 filter type.
     */
    LOMO5,
    /**
     * Lomo 6 filter type.
     */
    LOMO6,
    /**
     * Lomo 7 filter type.
     */
    LOMO7,
    /**
     * Lomo 8 filter type.
     */
    LOMO8,
    /**
     * Lomo 9 filter type.
     */
    LOMO9,
    /**
     * Lomo 10 filter type.
     */
    LOMO10,
    /**
     * Lomo 11 filter type.
     */
    LOMO11,
    /**
     * Lomo 12 filter type.
     */
    LOMO12,
    /**
     * Lomo 13 filter type.
     */
    LOMO13,
    /**
     * Lomo 14 filter type.
     */
    LOMO14,
    /**
     * Lomo 15 filter type.
     */
    LOMO15,
    /**
     * Lomo 16 filter type.
     */
    LOMO16,
    /**
     * Lomo 17 filter type.
     */
    LOMO17,
    /**
     * Lomo 18 filter type.
     */
    LOMO18,
    /**
     * Lomo 19 filter type.
     */
    LOMO19,
    /**
     * Lomo 20 filter type.
     */
    LOMO20,
    /**
     * Lomo 21 filter type.
     */
    LOMO21,
    /**
     * Lomo 22 filter type.
     */
    LOMO22,
    /**
     * Lomo 23 filter type.
     */
    LOMO23,
    /**
     * Lomo 24 filter type.
     */
    LOMO24,
    /**
     * Lomo 25 filter type.
     */
    LOMO25,
    /**
     * Lomo 26 filter type.
     */
    LOMO26,
    /**
     * Lomo 27 filter type.
     */
    LOMO27,
    /**
     * Lomo 28 filter type.
     */
    LOMO28,
    /**
     * Lomo 29 filter type.
     */
    LOMO29,
    /**
     * Lomo 30 filter type.
     */
    LOMO30,

    /**
     * Shx lomo 1 filter type.
     */
    SHX_LOMO_1,
    /**
     * Shx lomo 2 filter type.
     */
    SHX_LOMO_2,
    /**
     * Shx lomo 3 filter type.
     */
    SHX_LOMO_3,
    /**
     * Shx lomo 4 filter type.
     */
    SHX_LOMO_4,
    /**
     * Shx lomo 5 filter type.
     */
    SHX_LOMO_5,
    /**
     * Shx lomo 6 filter type.
     */
    SHX_LOMO_6,
    /**
     * Shx lomo 7 filter type.
     */
    SHX_LOMO_7,
    /**
     * Shx lomo 8 filter type.
     */
    SHX_LOMO_8,
    /**
     * Shx lomo 9 filter type.
     */
    SHX_LOMO_9,
    /**
     * Shx lomo 10 filter type.
     */
    SHX_LOMO_10,
    /**
     * Shx lomo 11 filter type.
     */
    SHX_LOMO_11,
    /**
     * Shx lomo 12 filter type.
     */
    SHX_LOMO_12,


    /**
     * Shx pure 1 filter type.
     */
    SHX_PURE_1,
    /**
     * Shx pure 2 filter type.
     */
    SHX_PURE_2,
    /**
     * Shx pure 3 filter type.
     */
    SHX_PURE_3,
    /**
     * Shx pure 4 filter type.
     */
    SHX_PURE_4,
    /**
     * Shx pure 5 filter type.
     */
    SHX_PURE_5,
    /**
     * Shx pure 6 filter type.
     */
    SHX_PURE_6,
    /**
     * Shx pure 7 filter type.
     */
    SHX_PURE_7,
    /**
     * Shx pure 8 filter type.
     */
    SHX_PURE_8,


    /**
     * Shx pure s 1 filter type.
     */
    SHX_PURE_S_1,
    /**
     * Shx pure s 2 filter type.
     */
    SHX_PURE_S_2,
    /**
     * Shx pure s 3 filter type.
     */
    SHX_PURE_S_3,
    /**
     * Shx pure s 4 filter type.
     */
    SHX_PURE_S_4,
    /**
     * Shx pure s 5 filter type.
     */
    SHX_PURE_S_5,
    /**
     * Shx pure s 6 filter type.
     */
    SHX_PURE_S_6,
    /**
     * Shx pure s 7 filter type.
     */
    SHX_PURE_S_7,
    /**
     * Shx pure s 8 filter type.
     */
    SHX_PURE_S_8,
    /**
     * Shx pure s 9 filter type.
     */
    SHX_PURE_S_9,
    /**
     * Shx pure s 10 filter type.
     */
    SHX_PURE_S_10,
    /**
     * Shx pure s 11 filter type.
     */
    SHX_PURE_S_11,
    /**
     * Shx pure s 12 filter type.
     */
    SHX_PURE_S_12,


    /**
     * Shx film 1 filter type.
     */
    SHX_FILM_1,
    /**
     * Shx film 2 filter type.
     */
    SHX_FILM_2,
    /**
     * Shx film 3 filter type.
     */
    SHX_FILM_3,
    /**
     * Shx film 4 filter type.
     */
    SHX_FILM_4,
    /**
     * Shx film 5 filter type.
     */
    SHX_FILM_5,
    /**
     * Shx film 6 filter type.
     */
    SHX_FILM_6,
    /**
     * Shx film 7 filter type.
     */
    SHX_FILM_7,
    /**
     * Shx film 8 filter type.
     */
    SHX_FILM_8,
    /**
     * Shx film 9 filter type.
     */
    SHX_FILM_9,
    /**
     * Shx film 10 filter type.
     */
    SHX_FILM_10,


    /**
     * Shx film s 1 filter type.
     */
    SHX_FILM_S_1,
    /**
     * Shx film s 2 filter type.
     */
    SHX_FILM_S_2,
    /**
     * Shx film s 3 filter type.
     */
    SHX_FILM_S_3,
    /**
     * Shx film s 4 filter type.
     */
    SHX_FILM_S_4,
    /**
     * Shx film s 5 filter type.
     */
    SHX_FILM_S_5,
    /**
     * Shx film s 6 filter type.
     */
    SHX_FILM_S_6,


    /**
     * Shx retro 1 filter type.
     */
    SHX_RETRO_1,
    /**
     * Shx retro 2 filter type.
     */
    SHX_RETRO_2,
    /**
     * Shx retro 3 filter type.
     */
    SHX_RETRO_3,
    /**
     * Shx retro 4 filter type.
     */
    SHX_RETRO_4,
    /**
     * Shx retro 5 filter type.
     */
    SHX_RETRO_5,
    /**
     * Shx retro 6 filter type.
     */
    SHX_RETRO_6,
    /**
     * Shx retro 7 filter type.
     */
    SHX_RETRO_7,
    /**
     * Shx retro 8 filter type.
     */
    SHX_RETRO_8,
    /**
     * Shx retro 9 filter type.
     */
    SHX_RETRO_9,
    /**
     * Shx retro 10 filter type.
     */
    SHX_RETRO_10,
    /**
     * Shx retro 11 filter type.
     */
    SHX_RETRO_11,
    /**
     * Shx retro 12 filter type.
     */
    SHX_RETRO_12,
    /**
     * Shx retro 13 filter type.
     */
    SHX_RETRO_13,


    /**
     * Shx retro s 1 filter type.
     */
    SHX_RETRO_S_1,
    /**
     * Shx retro s 2 filter type.
     */
    SHX_RETRO_S_2,
    /**
     * Shx retro s 3 filter type.
     */
    SHX_RETRO_S_3,
    /**
     * Shx retro s 4 filter type.
     */
    SHX_RETRO_S_4,
    /**
     * Shx retro s 5 filter type.
     */
    SHX_RETRO_S_5,


    /**
     * Halo 1 filter type.
     */
    /**
     * Halo
     */
    HALO1,
    /**
     * Halo 2 filter type.
     */
    HALO2,
    /**
     * Halo 3 filter type.
     */
    HALO3,
    /**
     * Halo 4 filter type.
     */
    HALO4,
    /**
     * Halo 5 filter type.
     */
    HALO5,
    /**
     * Halo 6 filter type.
     */
    HALO6,
    /**
     * Halo 7 filter type.
     */
    HALO7,


    /**
     * Season spring glorious baby filter type.
     */
    /**
     * season
     */
    SEASON_SPRING_GLORIOUS_BABY,


    /**
     * Season spring blossom filter type.
     */
    SEASON_SPRING_BLOSSOM,


    /**
     * Season spring light filter type.
     */
    SEASON_SPRING_LIGHT,

    /**
     * Season summer classic filter type.
     */
    SEASON_SUMMER_CLASSIC,


    /**
     * Season summer indian filter type.
     */
    SEASON_SUMMER_INDIAN,


    /**
     * Season summer day filter type.
     */
    SEASON_SUMMER_DAY,

    /**
     * Season autumn dawood hamada filter type.
     */
    SEASON_AUTUMN_DAWOOD_HAMADA,


    /**
     * Season autumn gentle filter type.
     */
    SEASON_AUTUMN_GENTLE,


    /**
     * Season autumn premium filter type.
     */
    SEASON_AUTUMN_PREMIUM,

    /**
     * Season winter iced filter type.
     */
    SEASON_WINTER_ICED,


    /**
     * Season winter snappy baby filter type.
     */
    SEASON_WINTER_SNAPPY_BABY,


    /**
     * Season winter soft brown filter type.
     */
    SEASON_WINTER_SOFT_BROWN,


    /**
     * Sweet premium filter type.
     */
    SWEET_PREMIUM,


    /**
     * Sweet action filter type.
     */
    SWEET_ACTION,


    /**
     * Sweet cerulean blue filter type.
     */
    SWEET_CERULEAN_BLUE,

    /**
     * Sweet deep purple filter type.
     */
    SWEET_DEEP_PURPLE,


    /**
     * Sweet hazy teal filter type.
     */
    SWEET_HAZY_TEAL,


    /**
     * Sweet lavender haze filter type.
     */
    SWEET_LAVENDER_HAZE,

    /**
     * Sweet magenta filter type.
     */
    SWEET_MAGENTA,


    /**
     * Sweet morning glow filter type.
     */
    SWEET_MORNING_GLOW,


    /**
     * Sweet primuem filter type.
     */
    SWEET_PRIMUEM,


    /**
     * Sweet romance filter type.
     */
    SWEET_ROMANCE,


    /**
     * Sweet rusty tint filter type.
     */
    SWEET_RUSTY_TINT,

    /**
     * Sweet so cool filter type.
     */
    SWEET_SO_COOL,


    /**
     * Sweet sweet filter type.
     */
    SWEET_SWEET,


    /**
     * Sweet sweetfallembrace filter type.
     */
    SWEET_SWEETFALLEMBRACE,


    /**
     * Sweet wake up filter type.
     */
    SWEET_WAKE_UP,

    /**
     * Sweet custom clean light filter type.
     */
    SWEET_CUSTOM_CLEAN_LIGHT,


    /**
     * Fade beautifully filter type.
     */
    FADE_BEAUTIFULLY,


    /**
     * Fade cool haze filter type.
     */
    FADE_COOL_HAZE,


    /**
     * Fade dark desaturate filter type.
     */
    FADE_DARK_DESATURATE,

    /**
     * Fade diffused matte filter type.
     */
    FADE_DIFFUSED_MATTE,


    /**
     * Fade everyday filter type.
     */
    FADE_EVERYDAY,


    /**
     * Fade lime filter type.
     */
    FADE_LIME,


    /**
     * Fade lucid filter type.
     */
    FADE_LUCID,


    /**
     * Fade mist filter type.
     */
    FADE_MIST,

    /**
     * Fade retro filter type.
     */
    FADE_RETRO,


    /**
     * Fade white wash filter type.
     */
    FADE_WHITE_WASH,


    /**
     * Retro ps filter type.
     */
    RETRO_PS,

    /**
     * Retro a vol 1 filter type.
     */
    RETRO_A_VOL_1,

    /**
     * Retro a vol 2 filter type.
     */
    RETRO_A_VOL_2,


    /**
     * Retro a vol 3 filter type.
     */
    RETRO_A_VOL_3,


    /**
     * Retro a vol 4 filter type.
     */
    RETRO_A_VOL_4,

    /**
     * Retro a vol 12 filter type.
     */
    RETRO_A_VOL_12,


    /**
     * Retro a vol 20 filter type.
     */
    RETRO_A_VOL_20,

    /**
     * Retro a vol 22 filter type.
     */
    RETRO_A_VOL_22,


    /**
     * Retro ambitious filter type.
     */
    RETRO_AMBITIOUS,


    /**
     * Retro brisk filter type.
     */
    RETRO_BRISK,


    /**
     * Retro c vol 2 filter type.
     */
    RETRO_C_VOL_2,


    /**
     * Retro c vol 8 filter type.
     */
    RETRO_C_VOL_8,


    /**
     * Retro c vol 13 filter type.
     */
    RETRO_C_VOL_13,


    /**
     * Retro chestnut brown filter type.
     */
    RETRO_CHESTNUT_BROWN,


    /**
     * Retro cp 24 filter type.
     */
    RETRO_CP_24,

    /**
     * Retro delicate brown filter type.
     */
    RETRO_DELICATE_BROWN,

    /**
     * Retro flash back filter type.
     */
    RETRO_FLASH_BACK,


    /**
     * Retro premium filter type.
     */
    RETRO_PREMIUM,


    /**
     * Retro 3 filter type.
     */
    RETRO_3,


    /**
     * Retro 17 filter type.
     */
    RETRO_17,

    /**
     * Retro royal filter type.
     */
    RETRO_ROYAL,


    /**
     * Retro night fate filter type.
     */
    RETRO_NIGHT_FATE,


    /**
     * Retro spirited filter type.
     */
    RETRO_SPIRITED,

    /**
     * Retro vintage filter type.
     */
    RETRO_VINTAGE,


    /**
     * Film 16 filter type.
     */
    FILM_16,


    /**
     * Film 3 filter type.
     */
    FILM_3,


    /**
     * Film b vol filter type.
     */
    FILM_B_VOL,

    /**
     * Film carina filter type.
     */
    FILM_CARINA,


    /**
     * Film classic blue filter type.
     */
    FILM_CLASSIC_BLUE,


    /**
     * Film cool breeze filter type.
     */
    FILM_COOL_BREEZE,

    /**
     * Film cooler filter type.
     */
    FILM_COOLER,


    /**
     * Film cp 12 filter type.
     */
    FILM_CP_12,


    /**
     * Film free spirit filter type.
     */
    FILM_FREE_SPIRIT,


    /**
     * Film grey light filter type.
     */
    FILM_GREY_LIGHT,


    /**
     * Film lust filter type.
     */
    FILM_LUST,

    /**
     * Film marine filter type.
     */
    FILM_MARINE,


    /**
     * Film nashville filter type.
     */
    FILM_NASHVILLE,


    /**
     * Film paprika filter type.
     */
    FILM_PAPRIKA,

    /**
     * Film premium 6 filter type.
     */
    FILM_PREMIUM_6,


    /**
     * Film premium 19 filter type.
     */
    FILM_PREMIUM_19,


    /**
     * Film premium 31 filter type.
     */
    FILM_PREMIUM_31,


    /**
     * Film pro 7 filter type.
     */
    FILM_PRO_7,

    /**
     * Film rendezvous filter type.
     */
    FILM_RENDEZVOUS,


    /**
     * Film 18 filter type.
     */
    FILM_18,


    /**
     * Film night fate 2 filter type.
     */
    FILM_NIGHT_FATE_2,


    /**
     * Film night fate 6 filter type.
     */
    FILM_NIGHT_FATE_6,


    /**
     * Film night fate 3 filter type.
     */
    FILM_NIGHT_FATE_3,

    /**
     * Film toning evolution filter type.
     */
    FILM_TONING_EVOLUTION,


    /**
     * Film toning hazard filter type.
     */
    FILM_TONING_HAZARD,


    /**
     * Film toning rust filter type.
     */
    FILM_TONING_RUST,


    /**
     * Film toning urban criminal filter type.
     */
    FILM_TONING_URBAN_CRIMINAL,

    /**
     * Film vintage made simple filter type.
     */
    FILM_VINTAGE_MADE_SIMPLE,


    /**
     * Film warm tones filter type.
     */
    FILM_WARM_TONES,


    /**
     * Food adjust tone cool shadows filter type.
     */
    FOOD_ADJUST_TONE_COOL_SHADOWS,


    /**
     * Food brighten midtones filter type.
     */
    FOOD_BRIGHTEN_MIDTONES,

    /**
     * Food cali filter type.
     */
    FOOD_CALI,


    /**
     * Food contrast high key filter type.
     */
    FOOD_CONTRAST_HIGH_KEY,


    /**
     * Food details paint in saturation filter type.
     */
    FOOD_DETAILS_PAINT_IN_SATURATION,


    /**
     * Food first class filter type.
     */
    FOOD_FIRST_CLASS,

    /**
     * Food gemma filter type.
     */
    FOOD_GEMMA,


    /**
     * Food ice filter type.
     */
    FOOD_ICE,


    /**
     * Food luciana filter type.
     */
    FOOD_LUCIANA,


    /**
     * Food orton filter type.
     */
    FOOD_ORTON,

    /**
     * Food pretty peepers filter type.
     */
    FOOD_PRETTY_PEEPERS,


    /**
     * Food restore color filter type.
     */
    FOOD_RESTORE_COLOR,


    /**
     * Food cupcake filter type.
     */
    FOOD_CUPCAKE,


    /**
     * Food custard filter type.
     */
    FOOD_CUSTARD,


    /**
     * Food ice cold filter type.
     */
    FOOD_ICE_COLD,


    /**
     * Food pasta filter type.
     */
    FOOD_PASTA,


    /**
     * Food warm sharp filter type.
     */
    FOOD_WARM_SHARP;



    /**
     * Gets all.
     *
     * @return the all
     */
    public static FilterType[] getAll() {
        // Every constant is listed by hand, in the same order as the declarations above. While the
        // two lists stay in step, getAll()[i] equals values()[i] and its ordinal() is i. A
        // constant added to the enum but not to this list is left out of getAll() while values()
        // still returns it. A constant listed twice appears twice in the result. Either mismatch
        // shifts the index of every later entry away from its ordinal. Renaming or removing a
        // constant is checked by the compiler because every name here must resolve, but nothing
        // checks that the list is complete or in order.
        FilterType[] filterTypes = new FilterType[]{NOFILTER, TEST, F0, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, F31, F32, F33, F34, F35, F36, F37, F38, F39, F40, F41, F42, F43, F44, F45, F46, F47, F48, F49, F50, F51, F52, F53, F54, F55, F56, F57, F58, F59, F60, F61, F62, F63, F64, F65, F66, F67, F68, F69, F70, F71, F72, F73, F74, F75, F76, F77, F78, F79, F80, F81, F82, F83, F84, F85, F86, F87, F88, F89, F90, F91, F92, F93, F94, AMARO, MAYFAIR, RISE, HUDSON, VALENCIA, SIERRA, TOASTER, BRANNAN, WALDEN, HEFE, NASHVILLE, KELVIN, Y1970, Y1975, Y1977, Y1980, WILLOW, INKWELL, BWRetro, EARLYBIRD, SUTRO, LOFI, XPRO2, ASHBY, BROOKLYN, CHARMES, CLARENDON, DOGPATCH, GINGHAM, GINZA, HELENA, MAVEN, MOON, SKYLINE, STINSON, VESPER, ABAO, RIXI, ABAO2, DAT_ZIRAN, DAT_LANDIAOPATH, DAT_LANDIAO, DAT_XIAOZHEN, DAT_LOMOPATH, DAT_LOMO, DAT_HEIBAI, DAT_WEIMEI, DAT_SHENLAN, DAT_QINGXIN, DAT_FENNEN, DAT_QIUSE, DAT_HUIYI, DAT_BANBO, DAT_BETTERSKIN, DAT_DEEPWHITE, DAT_HDR, DAT_JDHDR, DAT_NATURALWHITE, DAT_SKINSMOOTH, DAT_SUNNY, DAT_SWEETY, OLD_T7AM, OLD_Y1974, OLD_ABSINTH, OLD_BUENOS_AIRES, OLD_DENIM, OLD_ROYAL_BLUE, OLD_SMOKY, OLD_TOASTER, OLD_BK1, OLD_BK2, OLD_BK3, OLD_BK4, OLD_BK5, OLD_BK6, OLD_BK7, OLD_BK8, OLD_SKETCH, OLD_CLASSICSKETCH, OLD_COLORSKETCH, OLD_KRAFT, OLD_OLDPHOTO, OLD_OLDMOVIE, OLD_Y1974_SHOT, OLD_ABSINTH_SHOT, OLD_BUENOS_AIRES_SHOT, OLD_DENIM_SHOT, OLD_DENIM2_SHOT, OLD_ROYAL_BLUE_SHOT, OLD_SMOKY_SHOT, OLD_TOASTER_SHOT, VSCO1, VSCO2, VSCO3, VSCO4, VSCO5, VSCO6, VSCO7, VSCO8, VSCO9, VSCO10, VSCO11, VSCO12, VSCO13, VSCO14, VSCO15, VSCO16, VSCO17, VSCO18, CONTRAST, SHARPEN, GAMMA, BRIGHTNESS, SATURATION, EXPOSURE, WHITE_BALANCE, OPACITY, GRAYSCALE, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, EMBOSS, POSTERIZE, INVERT, PIXELATION, HIGHLIGHT_SHADOW, MONOCHROME, RGB, HUE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, VIGNETTE, VIGNETTE_CONTRAST, VIGNETTE_BRIGHTNESS, VIGNETTE_COLORINVERT, VIGNETTE_EXPOSURE, VIGNETTE_GAMMA, VIGNETTE_GSBLUR, VIGNETTE_GRAYSCALE, VIGNETTE_HUE, VIGNETTE_MAPSELFBLEND, VIGNETTE_SHARPNESS, VIGNETTE_TONECURVEMAP, SOFTLIGHT, GSBLUR, LOOKUP_AMATORKA, MAPSELFBLEND, MAPBLEND, TONE_CURVE, TONE_CURVE_MAP, COM_FILTER_GROUP, SCENE_MS, SCENE_SN, SCENE_NG, SCENE_RL, SCENE_SGD, SCENE_FJ, LEMO_JD, LEMO_PR, LEMO_PY, LEMO_PB, LEMO_PO, LEMO_JDR, LEMO_JDY, LEMO_JDB, LEMO_PB2, FILM_A4, FILM_A5, FILM_A6, FILM_ADEN, FILM_B1, FILM_B5, FILM_CREMA, FILM_HB1, FILM_LUDWIG, FILM_M5, FILM_SLUMBER, FILM_T1, FILM_X1, SCENE_W_FIREWORK, SCENE_W_NIGHT, SCENE_W_SUNSET, SCENE_W_BACKLIT, SCENE_W_DARKEN, SCENE_W_BRIGHTEN, SCENE_W_HIGHSAT, SCENE_W_LOWSAT, SCENE_F_BACKLIT, SCENE_F_CLOUDY, SCENE_F_DARKEN, SCENE_F_FLASH, SCENE_F_FLUORESCENT, SCENE_F_FOOD, SCENE_F_LANDSCAPE, SCENE_F_NIGHT, SCENE_F_PORTRAIT, SCENE_F_SANDSNOW, SCENE_F_SHADE, SCENE_F_SUNSET, SCENE_F_THEATRE, SCENE_WN_FENGJING, SCENE_WN_SHIWU, SCENE_WN_YANHUO, SURI, TAYLOR, MONROE, SHIRLEY, HEPBURN, LILIANE, ALSA, GARBO, INGRID, MIHO, BETTY, SOPHIA, VIVIEN, AUDREY, LOMO1, LOMO2, LOMO3, LOMO4, LOMO5, LOMO6, LOMO7, LOMO8, LOMO9, LOMO10, LOMO11, LOMO12, LOMO13, LOMO14, LOMO15, LOMO16, LOMO17, LOMO18, LOMO19, LOMO20, LOMO21, LOMO22, LOMO23, LOMO24, LOMO25, LOMO26, LOMO27, LOMO28, LOMO29, LOMO30, SHX_LOMO_1, SHX_LOMO_2, SHX_LOMO_3, SHX_LOMO_4, SHX_LOMO_5, SHX_LOMO_6, SHX_LOMO_7, SHX_LOMO_8, SHX_LOMO_9, SHX_LOMO_10, SHX_LOMO_11, SHX_LOMO_12, SHX_PURE_1, SHX_PURE_2, SHX_PURE_3, SHX_PURE_4, SHX_PURE_5, SHX_PURE_6, SHX_PURE_7, SHX_PURE_8, SHX_PURE_S_1, SHX_PURE_S_2, SHX_PURE_S_3, SHX_PURE_S_4, SHX_PURE_S_5, SHX_PURE_S_6, SHX_PURE_S_7, SHX_PURE_S_8, SHX_PURE_S_9, SHX_PURE_S_10, SHX_PURE_S_11, SHX_PURE_S_12, SHX_FILM_1, SHX_FILM_2, SHX_FILM_3, SHX_FILM_4, SHX_FILM_5, SHX_FILM_6, SHX_FILM_7, SHX_FILM_8, SHX_FILM_9, SHX_FILM_10, SHX_FILM_S_1, SHX_FILM_S_2, SHX_FILM_S_3, SHX_FILM_S_4, SHX_FILM_S_5, SHX_FILM_S_6, SHX_RETRO_1, SHX_RETRO_2, SHX_RETRO_3, SHX_RETRO_4, SHX_RETRO_5, SHX_RETRO_6, SHX_RETRO_7, SHX_RETRO_8, SHX_RETRO_9, SHX_RETRO_10, SHX_RETRO_11, SHX_RETRO_12, SHX_RETRO_13, SHX_RETRO_S_1, SHX_RETRO_S_2, SHX_RETRO_S_3, SHX_RETRO_S_4, SHX_RETRO_S_5, HALO1, HALO2, HALO3, HALO4, HALO5, HALO6, HALO7, SEASON_SPRING_GLORIOUS_BABY, SEASON_SPRING_BLOSSOM, SEASON_SPRING_LIGHT, SEASON_SUMMER_CLASSIC, SEASON_SUMMER_INDIAN, SEASON_SUMMER_DAY, SEASON_AUTUMN_DAWOOD_HAMADA, SEASON_AUTUMN_GENTLE, SEASON_AUTUMN_PREMIUM, SEASON_WINTER_ICED, SEASON_WINTER_SNAPPY_BABY, SEASON_WINTER_SOFT_BROWN, SWEET_PREMIUM, SWEET_ACTION, SWEET_CERULEAN_BLUE, SWEET_DEEP_PURPLE, SWEET_HAZY_TEAL, SWEET_LAVENDER_HAZE, SWEET_MAGENTA, SWEET_MORNING_GLOW, SWEET_PRIMUEM, SWEET_ROMANCE, SWEET_RUSTY_TINT, SWEET_SO_COOL, SWEET_SWEET, SWEET_SWEETFALLEMBRACE, SWEET_WAKE_UP, SWEET_CUSTOM_CLEAN_LIGHT, FADE_BEAUTIFULLY, FADE_COOL_HAZE, FADE_DARK_DESATURATE, FADE_DIFFUSED_MATTE, FADE_EVERYDAY, FADE_LIME, FADE_LUCID, FADE_MIST, FADE_RETRO, FADE_WHITE_WASH, RETRO_PS, RETRO_A_VOL_1, RETRO_A_VOL_2, RETRO_A_VOL_3, RETRO_A_VOL_4, RETRO_A_VOL_12, RETRO_A_VOL_20, RETRO_A_VOL_22, RETRO_AMBITIOUS, RETRO_BRISK, RETRO_C_VOL_2, RETRO_C_VOL_8, RETRO_C_VOL_13, RETRO_CHESTNUT_BROWN, RETRO_CP_24, RETRO_DELICATE_BROWN, RETRO_FLASH_BACK, RETRO_PREMIUM, RETRO_3, RETRO_17, RETRO_ROYAL, RETRO_NIGHT_FATE, RETRO_SPIRITED, RETRO_VINTAGE, FILM_16, FILM_3, FILM_B_VOL, FILM_CARINA, FILM_CLASSIC_BLUE, FILM_COOL_BREEZE, FILM_COOLER, FILM_CP_12, FILM_FREE_SPIRIT, FILM_GREY_LIGHT, FILM_LUST, FILM_MARINE, FILM_NASHVILLE, FILM_PAPRIKA, FILM_PREMIUM_6, FILM_PREMIUM_19, FILM_PREMIUM_31, FILM_PRO_7, FILM_RENDEZVOUS, FILM_18, FILM_NIGHT_FATE_2, FILM_NIGHT_FATE_6, FILM_NIGHT_FATE_3, FILM_TONING_EVOLUTION, FILM_TONING_HAZARD, FILM_TONING_RUST, FILM_TONING_URBAN_CRIMINAL, FILM_VINTAGE_MADE_SIMPLE, FILM_WARM_TONES, FOOD_ADJUST_TONE_COOL_SHADOWS, FOOD_BRIGHTEN_MIDTONES, FOOD_CALI, FOOD_CONTRAST_HIGH_KEY, FOOD_DETAILS_PAINT_IN_SATURATION, FOOD_FIRST_CLASS, FOOD_GEMMA, FOOD_ICE, FOOD_LUCIANA, FOOD_ORTON, FOOD_PRETTY_PEEPERS, FOOD_RESTORE_COLOR, FOOD_CUPCAKE, FOOD_CUSTARD, FOOD_ICE_COLD, FOOD_PASTA, FOOD_WARM_SHARP};
        // A new array is built on every call, so a caller that sorts or overwrites entries in the
        // result changes only its own copy. Other callers and later calls still get the full
        // declaration-order list.
        return filterTypes;
    }
}
