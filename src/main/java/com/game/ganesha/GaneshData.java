/*
 * Holds the fixed content of the twelve levels as parallel public arrays: display names, image
 * keys, chant audio file names, captions and descriptive text, plus the per-level item layout in
 * items and the brick animation names. A level index picks the same position in every per-level
 * array, so each of those arrays must keep twelve entries in the same level order. The only logic,
 * ornamentCount, scans one level's item rows and counts those with more than three fields. The
 * final modifier fixes only the array references; elements stay writable, and a write to any
 * element is seen by every reader.
 */
package com.game.ganesha;

public class GaneshData {
	/**
	 * Thirty-six entries, indexed 0 to 35; the power-up codes in StaticInterface start at 36, one
	 * past the last index here. Gaps hold the four-letter string "null", not a null reference, so
	 * a lookup at a gap returns an ordinary string and does not throw; code that must skip gaps
	 * has to compare against that text. Each brick colour with A to D names keeps them in four
	 * consecutive slots ordered C, D, A, B; for example red sits at 6 to 9 and blue at 31 to 34.
	 */
	public static final String[] animations = { "null", "BrickGreenBreak", "BrickRedBreak", "BrickOrangeBreak", "BrickBlueBreak", "BrickVioletBreak", "BrickRedC", "BrickRedD", "BrickRedA", "BrickRedB",
			"BrickCementBreak", "BrickOrangeC", "BrickOrangeD", "BrickOrangeA", "BrickOrangeB", "null", "BrickVioletC", "BrickVioletD", "BrickVioletA", "BrickVioletB", "null", "null", "null", "null",
			"null", "null", "BrickGreenC", "BrickGreenD", "BrickGreenA", "BrickGreenB", "null", "BrickBlueC", "BrickBlueD", "BrickBlueA", "BrickBlueB", "null" };

	/**
	 * Only two entries, both thumbnail names that also appear as the fourth field of item rows:
	 * ThumbnailAnklets in the second, fifth, sixth and seventh levels and ThumbnailAlankarThali in
	 * the twelfth.
	 */
	public static final String[] allOrnaments = { "ThumbnailAlankarThali", "ThumbnailAnklets"

	};
	/**
	 * Twelve image keys, one per level, each the level name behind a "g" prefix. The spellings do
	 * not all line up with levelShowNames or names; index 7 is spelled differently in all three
	 * arrays, so look entries up by index rather than building one string from another.
	 */
	public static final String[] iconNames = { "gVakratund", "gEkdant", "gKrishnpingakshya", "gGajvakra", "gLambodar", "gVikat", "gVignarajendra", "gDhumraketu", "gBhalchandra", "gVinayak", "gGanpati",
			"gGajanan" };

	/**
	 * Player-facing level names, index 0 to 11 in the same level order as every other per-level
	 * array in this class.
	 */
	public static final String[] levelShowNames = { "Vakratund", "Ekdant", "Krishnpingakshya", "Gajvakra", "Lambodar", "Vikat", "Vighnrajendra", "Dhoomravarna", "Bhalchandra", "Vinayak", "Ganpati",
			"Gajanan" };

	/**
	 * Image key of each level's default figure; index i carries the prefix i + 1, so index 0 is
	 * "1VakrtundDefault". Each level's block in items holds one three-field row whose first field
	 * is exactly this string, but its row position varies: row 3 in most levels, row 2 in the
	 * fourth level, which has no foot stool row, and row 4 in the tenth, which has an extra back
	 * rest row.
	 */
	public static final String[] names = { "1VakrtundDefault", "2EkdantDefault", "3KrishnpingakshDefault", "4GajvakraDefault", "5LambodarDefault", "6VikatDefault", "7VighnrajendraDefault",
			"8DhumravarnaDefault", "9BhalchandraDefault", "10VinayakDefault", "11GanpatiDefault", "12GajananDefault" };

	/**
	 * One audio file name per level, complete with spaces, hyphens and the .mp3 extension, in the
	 * same level order.
	 */
	public static final String[] chants = { "Om Vakratundaaya Namah-Rev-20.04.13.mp3", "Om Ekadantaaya Namah-Rev-20.04.13.mp3", "Om Krushnapingaakshaaya Namah-Rev-20.04.13.mp3",
			"Om Gajavaktraaya Namah-Rev-20.04.13.mp3", "Om Lambodaraaya Namah-Rev-20.04.13.mp3", "Om Vikataaya Namah-Rev-20.04.13.mp3", "Om Vighnanaashanaaya Namah-Rev-20.04.13.mp3",
			"Om Dhoomravarnaaya Namah-Rev-20.04.13.mp3", "Om Bhaalachandraaya Namah-Rev-20.04.13.mp3", "Om Vinaayakaaya Namah-Rev-20.04.13.mp3", "Om Gan Ganapataye Namah-Rev-20.04.13.mp3",
			"Om Gajaananaaya Namah-Rev-20.04.13.mp3" };

	/**
	 * Title image keys with the same 1-based prefix as names; for example index 11 is
	 * "12TitleGajanan".
	 */
	public static final String[] titles = { "1TitleVakrtund", "2TitleEkdant", "3TitleKrishnpingaksh", "4TitleGajvakra", "5TitleLambodar", "6TitleVikat", "7TitleVighnrajendra", "8TitleDhumravarna",
			"9TitleBhalchandra", "10TitleVinayak", "11TitleGanpati", "12TitleGajanan" };

	/**
	 * Caption text per level; the double vertical bars at each end are part of the string itself.
	 */
	public static final String[] iconText = { "||Om Vakratundaya Namah||", "||Om Ekadantaya Namaha||", "||Om Krishnpingakshay Namah||", "||Om Gajvaktraya Namah||", "||Om Lambodaraya Namaha||",
			"||Om Vikataya Namha||", "||Om Vighnarajaya Namah||", "||Om Dhoomravarna Namaha||", "||Om Bhalchandray Namha||", "||Om Vinayakaya Namah||", "||Om Gam Ganapeteya Namah||",
			"||Om Gajananaya Namah||" };

	/**
	 * One-sentence description per level; levelinfodat, textData1 and textData2 are three separate
	 * texts for the same level index.
	 */
	public static final String[] levelinfodat = { "This Ganesha will fix anything that is not working properly or when people are crooked and negative.", "This Ganesh will remove distraction and dilemma.",
			"This Ganesha will remove darkness and give discrimination.", "This Ganesha will impart disciplined and methodical mind", "This Ganesh will increase your capacity to retain knowledge.",
			"This Ganesh will remove delusion and defeat all the evils in your path.", "This Ganesh will make you surmount all obstacles and problems.", "This Ganesh will remove the smoke of ignorance and confusion.",
			"This Ganesh will give growth and nectar and peace.", "This Ganesh will give your leadership and put you in control of your life.", "This Ganesh will remove impediments for a journey and give success in new work.",
			"This Ganesh will give stability , power of an elelphant." };
	/**
	 * Twelve short purpose lines, aligned by index with levelinfodat and textData2.
	 */
	public static final String[] textData1 = { "To straighten problems and heal defects.", "To give one-pointed mind and single-minded devotion.", "To develop discrimination and dispell darkness",
			"To have methodical mind and be disciplined.", "To increase capacity to retain knowledge.", "For awakening and ability to go see  through all delusion and challenges.",
			"Will make you surmount all obstacles and problems. Blocked energy in your physical and astral bodies are also released.", "To get clarity and direction.",
			"To create an atmosphere of pleasure, peace and give calm mind.", "To bring your life under your control and give leadership.",
			"Before beginning a journey, a new work so that impediments are removed and you get success.", "To gain stability and power of an elelphant." };

	/**
	 * Long text per level, several sentences each; the literal ends with a trailing comma, which
	 * Java ignores, so the array still has twelve entries.
	 */
	public static final String[] textData2 = {

	"This is the first incarnation of Ganesha. with a twisted trunk. Ganesha-Vakratunda destroys and overcomes the destructive power of jealousy. This is a very powerful mantra, as discussed in the Ganesha Purana. When something is not working properly, individually or universally, nationally or internationally, or when the minds of the people turn crooked, negative, depressed or discouraged, the attention of Ganesha may be drawn by this mantra to straighten their ways. In addition, this mantra could also be used for healing any spinal deficiency, such as curvature of the spine or curved limbs. Dedicate 1,008 repetitions of this holy word to straighten and heal such deficiencies.",
			"Ekadanta refers to one tusk in the elephant face, which means God broke the duality and made you to have a one-pointed mind. Whoever has that oneness of mind and single-minded devotion will achieve everything. ",
			"This form of ganeshs has dark complexion denoted by the word (krishna)  that signifies dispelling of darkness and the word (pingaksha) denotes small shining red eyes which represents discrimination.",
			"This form represent how a majestic elephant behave in definite and steadfast manner in the same manner we should think and act methodically.",
			"This means you feel that you are this universe. It means that all the universes are within you. Like an entire tree is in the seed, the whole universe is in the sound of creation, which is Aum, and that Aum consciousness in you makes you feel that you are the universe. Therefore, if you say, realizing the oneness with the universe, \"shanti to the world\" every day, then the grace of God will come and there will be world peace, universal peace. It is the universes within Aum ad Aum within you.",
			"This means realizing this world as a dream or a drama. When you are in that high consciousness, this whole world looks like a dream. All of us have taken a role. We have to play our role in life as wife or husband or children or citizens, all consistent with the role we have taken.   Life is a drama --definitely life in this material world, this physical world of ego, is a drama. That consciousness comes to you by knowing this mantra.",
			"Lord Ganesha is a destroyer of all evils and calamities. It is said that Lord Shiva told Parvati that their son Ganesha would create numerous obstacles for those who do not follow the path of dharma (righteousness) but that he would remove all the obstacles to those who revere knowledge and wisdom.",
			"This ganesh is the colour of smoke which represents ignorance and ego. This ganesh rides a horse and slays the demon of ego “Aham”.",
			"This is Shri Ganesha’s eleventh name. One who wears moon on his head. The moon has a relation with all creatures in this world. By holding the moon on the head, Shri Ganesh creates an atmosphere of pleasure and peace with his cool physique. Bhalachandra means that chakra from where the nectar drips. That is the secret of all healing. It is to feel yourself as Siva, identifying yourself with the Truth and feeling constantly that you are carrying the crescent moon, the symbol of growth and nectar and peace. ",
			"Vinayaka is the name of Ganesha in the golden age. So by realizing this mantra, your life will have a golden age. In your office, in your work, you'll be the boss. Vinayaka means something under control. Vinayaka means the Lord of problems.",
			"This mantra from Ganapati Upanishad, is used for yoga sadhana in which we invoke Ganesha and merge ourself with His supreme knowledge and peace.   One may always use it before beginning a journey, new career or job, or before entering into any new contract or business so that impediments are removed and your endeavor may be crowned with success.",
			"This is the Twelth and last name. It names a God having the face of elephant. Half at his body is of a human being while face is like elephant. He has four arms and was born with a red complexion. He has a mouse as his mount. He is born to Shiv-Parvati in Dwapara yuga.The purpose of his incarnation was the killing of the demon Sindurasan,who was reddish in complexion.Ganesh Gita was explained to the king Varenya by Gajanan", };

	/**
	 * One block of string rows per level, its outer index matching the other per-level arrays. Row
	 * 0 holds a single numeric string. Every later row starts with an image name and two numeric
	 * strings; a fourth field, when present, is a thumbnail name, and only such rows are counted
	 * by ornamentCount. Some rows go further: a second image name as fifth field (SeatD with
	 * SeatU), a sixth numeric string (GroundLampA), or, in SpearA, a second name followed by two
	 * more numbers. Every value is a string, so readers must parse the numbers themselves.
	 */
	public static final String[][][] items = {
			{ { "2" }, { "SeatD", "111", "732", "ThumbnailSeat", "SeatU" }, { "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" }, { "1VakrtundDefault", "103", "750" },
					{ "UparnaAVakrtund", "103", "615", "ThumbnailUparna" }, { "BlessingHand", "175", "499" }, { "LeftHandD", "440", "557", "ThumbnailModak", "LeftHandU" },
					{ "CrownSideU", "197", "250", "ThumbnailCrownSide" }, { "FlowerA", "480", "795", "ThumbnailFlower" }, { "GroundLampA", "2", "730", "ThumbnailGroundLamp", "GroundLampA", "627" } },
			{
					{ "3" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "2EkdantDefault", "39", "750" },
					{ "NecklaceAEkdant", "275", "522", "ThumbnailNecklace" },
					{ "UparnaAEkdant", "103", "615", "ThumbnailUparna" },
					{ "BigTuskU", "332", "387", "ThumbnailBigTusk" },
					{ "BlessingHand", "175", "501" },
					{ "LeftHandD", "439", "557" },
					{ "CrownSideU", "197", "250", "ThumbnailCrownSide" },
					{ "EarRingsSideA", "232", "287", "ThumbnailEarRings" },
					{ "AnkletsA", "278", "726", "ThumbnailAnklets" },
					{ "ChatraSmallA", "301", "1", "ThumbnailChatraSmall" },
					{ "BellA", "66", "123", "ThumbnailBell", "BellA", "620" },
					{ "ConchGroundA", "111", "795", "ThumbnailConchGround" }
					},
			{
					{ "2" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "3KrishnpingakshDefault", "39", "750" },
					{ "GoldArmbandsA", "233", "382" },
					{ "BlessingHandKrishnpingakshya", "166", "434" },
					{ "WaistbandA", "296", "597", "ThumbnailWaistband" },
					{ "EarRingsKrishnaA", "219", "233", "ThumbnailEarRings" },
					{ "OmSymbolA", "186", "420", "ThumbnailOm" },
					{ "SwastikA", "241", "297", "ThumbnailSwastik" },
					{ "ScriptureBookA", "226", "846", "ThumbnailScriptureBook" },
					{ "DurvaA", "151", "843", "ThumbnailDurva" }
					},
			{
					{ "3" },
					{ "SeatGajwaktra", "54", "732", "ThumbnailSeatRock" },
					{ "4GajvakraDefault", "92", "659" },
					{ "RudrakshyaNecklaceA", "294", "433", "ThumbnailRudrakshyaBlue" },
					{ "RudhakshyaArmbandA", "200", "380", "ThumbnailArmbandBlueA" },
					{ "kamandaluA", "54", "766", "ThumbnailKamandalu" },
					{ "BellA", "66", "118", "ThumbnailBell", "BellA", "620" },
					{ "PoojaThaliA", "242", "869", "ThumbnailPoojathali" }
					},
			{
					{ "4" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "5LambodarDefault", "111", "750" },
					{ "UparnaALambodar", "113", "621", "ThumbnailUparna" },
					{ "ModakU", "472", "500", "ThumbnailModak" },
					{ "AnkletsA", "287", "724", "ThumbnailAnklets" },
					{ "ChatraA", "301", "1", "ThumbnailChatra" },
					{ "ConchGroundA", "145", "832", "ThumbnailConchGround" },
					{ "FruitDishA", "275", "867", "ThumbnailFruitDish" },
					{ "MouseA", "484", "796", "ThumbnailMouse" }
					},
			{
					{ "3" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "6VikatDefault", "39", "750" },
					{ "CrownU", "254", "250", "ThumbnailCrownFront" },
					{ "AnkletsA", "282", "720", "ThumbnailAnklets" },
					{ "UparnaAVikat", "103", "615", "ThumbnailUparna" },
					{ "NecklaceAVikat", "281", "519", "ThumbnailNecklace" },
					{ "TrishulA", "47", "750", "ThumbnailTrishul" },
					{ "EarRingsFrontA", "188", "236", "ThumbnailEarRings" },
					{ "SheshnagA", "248", "567", "ThumbnailSheshnag" },
					{ "BellA", "66", "118", "ThumbnailBell", "BellA", "620" },
					{ "ConchGroundA", "145", "832", "ThumbnailConchGround" }
					},
			{
					{ "3" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "7VighnrajendraDefault", "39", "842" },
					{ "UparnaAVighnrajendra", "103", "615", "ThumbnailUparna" },
					{ "BraceletLefthandA", "520", "433", "ThumbnailBracelet" },
					{ "BraceletRighthandA", "159", "419" },
					{ "BlessingHand", "165", "499" },
					{ "NecklaceADhumravarna", "275", "513", "ThumbnailNecklace" },
					{ "ConchA", "544", "357", "ThumbnailConch" },
					{ "CrownU", "254", "250", "ThumbnailCrownFront" },
					{ "OmSymbolA", "186", "477", "ThumbnailOm" },
					{ "AnkletsA", "279", "720", "ThumbnailAnklets" },
					{ "SheshnagA", "248", "567", "ThumbnailSheshnag" },
					{ "ChatraSmallA", "301", "1", "ThumbnailChatraSmall" },
					{ "BellA", "66", "123", "ThumbnailBell", "BellA", "620" }
					},
			{
					{ "1" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "8DhumravarnaDefault", "39", "750" },
					{ "UparnaADhumravarna", "103", "615", "ThumbnailUparna" },
					{ "BlessingHandDhumravarna", "173", "499" },
					{ "CrownU", "254", "250", "ThumbnailCrownFront" },
					{ "SpearA", "339", "863", "ThumbnailSpearA", "LeftHandDhumravarna", "504", "571" },
					{ "NecklaceADhumravarna", "275", "513", "ThumbnailNecklace" },
					{ "OmSymbolA", "186", "477", "ThumbnailOm" },
					{ "FirebowlA", "290", "831", "ThumbnailFirebowl" },

					},

			{
					{ "2" },
					{ "FootStoolD", "242", "751", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "9BhalchandraDefault", "39", "792" },
					{ "ConchA", "544", "339", "ThumbnailConch" },
					{ "DamruU", "69", "487", "ThumbnailDamru" },
					{ "BlessingHand", "167", "514" },
					{ "EarRingsFrontA", "188", "253", "ThumbnailEarRings" },
					{ "KundalA", "215", "357", "ThumbnailKundal" },
					{ "RudrakshyaA", "207", "547", "ThumbnailRudrakshya" },
					{ "SheshnagA", "248", "582", "ThumbnailSheshnag" },
					{ "White FlawerA", "484", "796", "ThumbnailWhiteFlower" },
					{ "DurvaA", "151", "843", "ThumbnailDurva" }

					},
			{
					{ "4" },
					{ "BackRestA", "100", "695", "ThumbnailBackRest" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "10VinayakDefault", "39", "748" },
					{ "CrownU", "254", "250", "ThumbnailCrownFront" },
					{ "UparnaAVinayak", "103", "615", "ThumbnailUparna" },
					{ "EarRingsFrontA", "188", "229", "ThumbnailEarRings" },
					{ "FlowerA", "567", "771", "ThumbnailFlower" },
					{ "ChatraA", "281", "1", "ThumbnailChatra" },
					{ "DurvaA", "151", "843", "ThumbnailDurva" },
					{ "PoojaThaliA", "242", "869", "ThumbnailPoojathali" },
					},
			{
					{ "3" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "11GanpatiDefault", "39", "748" },
					{ "UparnaAGanpati", "103", "621", "ThumbnailUparna" },
					{ "BlessingHand", "175", "499" },
					{ "CrownU", "254", "250", "ThumbnailCrownFront" },
					{ "NecklaceAVikat", "275", "513", "ThumbnailNecklace" },
					{ "LotusA", "535", "410", "ThumbnailLotus" },
					{ "MouseA", "475", "767", "ThumbnailMouse" },
					{ "FruitDishA", "275", "852", "ThumbnailFruitDish" },
					{ "GroundLampA", "2", "730", "ThumbnailGroundLamp", "GroundLampA", "627" } },
			{
					{ "4" },
					{ "FootStoolD", "242", "740", "ThumbnailFootStool", "FootStoolU" },
					{ "SeatD", "111", "732", "ThumbnailSeat", "SeatU" },
					{ "12GajananDefault", "39", "748" },
					{ "UparnaAGajanan", "103", "621", "ThumbnailUparna" },
					{ "BlessingHand", "165", "500" },
					{ "EarRingsFrontA", "188", "219", "ThumbnailEarRings" },
					{ "SheshnagA", "248", "577", "ThumbnailSheshnag" },
					{ "AlankarThaliA", "242", "869", "ThumbnailAlankarThali" },
					{ "KalashA", "78", "812", "ThumbnailKalash" },
					{ "GroundLampA", "2", "730", "ThumbnailGroundLamp", "GroundLampA", "627" },
					{ "FruitDishA", "513", "832", "ThumbnailFruitDish" },

					} };

	/**
	 * How many ornaments a level has: its item entries with more than three fields. They make the
	 * level's particle shower and its boxes on the win screen.
	 */
	public static int ornamentCount(int level) {
		// Starts at zero and only grows, so a level with no row longer than three fields returns
		// 0.
		int ornaments = 0;
		// Walks every row of the level, including row 0; that header row has one field and the
		// default figure row has three, so neither is ever counted. A level index outside 0 to 11
		// throws ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < items[level].length; i++) {
			// Worked example for level 0: of its ten rows, the seat, foot stool, uparna, left
			// hand, crown, flower and ground lamp rows have four to six fields, while the header,
			// default figure and blessing hand rows have one or three, so the method returns 7.
			if (items[level][i].length > 3) {
				ornaments++;
			}
		}
		// The count depends only on the static table, so repeated calls for the same level return
		// the same value unless an element of items has been replaced.
		return ornaments;
	}

}
