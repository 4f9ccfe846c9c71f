/*
 * Holds app-wide constants and mutable static state that the activities share without creating any
 * instance. These cover preference and intent-extra key strings, dialog ids, activity request
 * codes, scroll-speed limits, default home and bookmark URLs, help text in two languages, and date
 * formats. The static fields carry values between screens. For example, AboutViewActivity reads
 * LANG to choose between HELP_MESSAGE and HELP_MESSAGE_EN, and AddFavorActivity reads
 * KEY_CURRENT_TITLE and KEY_CURRENT_URL as extras and CONFIRM_TEXT_INPUT as a dialog id.
 */
package kr.co.talbevex.gravitybrowser;

import java.text.SimpleDateFormat;

public class BasicInfo {
	
	public static final String PREF_ABS_KEY = "PREF_ABS_KEY";	
	public static final String PREF_REL_KEY = "PREF_REL_KEY";
	public static final String PREF_CURY_KEY = "PREF_CURY_KEY";	
	public static final String PREF_CURZ_KEY = "PREF_CURZ_KEY";
	public static final String PREF_SIZE_KEY = "PREF_SIZE_KEY";
	public static final String PREF_SPEED_KEY = "PREF_SPEED_KEY";
	public static final String PREF_HOME_KEY = "PREF_HOME_KEY";
	public static final String PREF_NAME_KEY = "PREF_NAME_KEY";
	
	public static final String KEY_HOME_URL = "HOME_URL";		
	public static final String KEY_CURRENT_TITLE = "CURRENT_TITLE";	
	public static final String KEY_CURRENT_URL = "CURRENT_URL";
	
	/**
	 * These dialog ids reuse the values 1001 and 1002 of REQ_SETTING_ACTIVITY and
	 * REQ_URL_ACTIVITY. Dialog ids go to showDialog and request codes to activity results, so a
	 * single switch must not test both kinds.
	 */
	public static final int WARNING_INSERT_SDCARD = 1001;
	public static final int IMAGE_CANNOT_BE_STORED = 1002;

	public static final int CONFIRM_DELETE = 3001;
	/**
	 * Handled by AddFavorActivity.onCreateDialog, which builds a one-button alert asking for text
	 * when a title or URL is blank.
	 */
	public static final int CONFIRM_TEXT_INPUT = 3002;
	
    // 이미지 영역 구분값
    public static final int CONTENT_PHOTO = 2001;
	public static final int CONTENT_PHOTO_EX = 2005;
    
    // Activity Request Code
	public static final int REQ_SETTING_ACTIVITY = 1001;
	public static final int REQ_URL_ACTIVITY = 1002;
	public static final int REQ_FAVOR_ACTIVITY = 1003;
	public static final int REQ_FAVOR_ADD_ACTIVITY = 1004;
	public static final int REQ_HELP_ACTIVITY = 1005;
    
    // System Constant
	public static final int DEFAULT_SPEED = 10;
	/**
	 * DEFAULT_SPEED of 10 lies inside the MIN_SPEED to MAX_SPEED span of 1 to 20.
	 */
	public static final int MIN_SPEED = 1;
	public static final int MAX_SPEED = 20;
	/**
	 * 60 * 60 * 24 evaluates to 86400 seconds, well within int range.
	 */
	public static final int DAY_SEC = 60*60*24;   // 1일의 초            
    
    // 화면정보 static 변수
    public static int nScreenWidth;
    /**
     * Screen dimensions start at 0 and stay there until some code assigns them, so reads before
     * that see 0.
     */
    public static int nScreenHeight;
    
	public static String ExternalPath = "//";
	public static boolean ExternalChecked = false;	

	public static String FOLDER_PHOTO = "/GravityBrowser/photo/";
	public static String DATABASE_NAME = "/GravityBrowser/gravity_browser.db";

	public static final String URI_MEDIA_FORMAT = "content://media";
	
	/**
	 * Empty until assigned, which AboutViewActivity treats the same as any non-"KO" value.
	 */
	public static String LANG = "";
	public static String sHomeUrl = "";
	public static int nAbsFlag = 0;
	public static int nRelFlag = 0;
	
	/**
	 * Every static here lives as long as the process, so values persist between activities but
	 * reset to these zero defaults when the process restarts.
	 */
	public static float fCurY = 0;
	public static float fCurZ = 0;
	public static int nSize = 0;
	
	public static int nCurPointY = 0;
	public static int nScrollSpeed = 0;
	
	public static String sCurPage = "";
	
	/**
	 * Final defaults for the home page, one per language variant; sHomeUrl above is a separate,
	 * assignable field.
	 */
	public static final String HOME_URL = "https://m.naver.com/";
	public static final String HOME_URL_EN = "https://m.google.com/";
	
	/**
	 * Each BASIC_TITLEn labels the BASIC_URLn with the same n, seventeen pairs in all, plus the
	 * single English pair BASIC_TITLE1_EN and BASIC_URL1_EN. Keeping the numbers aligned is what
	 * ties a name to its address.
	 */
	public static final String BASIC_TITLE1 = "네이버";
	public static final String BASIC_TITLE2 = "다음";
	public static final String BASIC_TITLE3 = "네이트";
	public static final String BASIC_TITLE4 = "구글";
	public static final String BASIC_TITLE5 = "보배드림";
	public static final String BASIC_TITLE6 = "오늘의유머";
	public static final String BASIC_TITLE7 = "SLR클럽";
	public static final String BASIC_TITLE8 = "뽐뿌";
	public static final String BASIC_TITLE9 = "일간베스트";
	public static final String BASIC_TITLE10 = "루리웹";
	public static final String BASIC_TITLE11 = "엠엘비파크";
	public static final String BASIC_TITLE12 = "개드립";
	public static final String BASIC_TITLE13 = "82쿡";
	public static final String BASIC_TITLE14 = "클리앙";
	public static final String BASIC_TITLE15 = "인벤";
	public static final String BASIC_TITLE16 = "딴지일보";
	public static final String BASIC_TITLE17 = "파코즈";
	
	public static final String BASIC_URL1 = "https://m.naver.com/";
	public static final String BASIC_URL2 = "https://m.daum.net/";
	public static final String BASIC_URL3 = "http://m.nate.com/";
	public static final String BASIC_URL4 = "https://m.google.com/";
	public static final String BASIC_URL5 = "http://m.bobaedream.co.kr/";
	public static final String BASIC_URL6 = "http://m.todayhumor.co.kr/";
	public static final String BASIC_URL7 = "http://m.slrclub.com/";
	public static final String BASIC_URL8 = "http://m.ppomppu.co.kr/";
	public static final String BASIC_URL9 = "http://www.ilbe.com/";
	public static final String BASIC_URL10 = "http://bbs.ruliweb.com/";
	public static final String BASIC_URL11 = "http://mlbpark.donga.com/mp/";
	public static final String BASIC_URL12 = "http://www.dogdrip.net/";
	public static final String BASIC_URL13 = "http://www.82cook.com/";
	public static final String BASIC_URL14 = "https://www.clien.net/";
	public static final String BASIC_URL15 = "http://www.inven.co.kr/";
	public static final String BASIC_URL16 = "http://www.ddanzi.com/";
	public static final String BASIC_URL17 = "http://ipod.parkoz.com/";
	
	public static final String BASIC_TITLE1_EN = "Google";
	
	public static final String BASIC_URL1_EN = "http://m.google.com/";	
	
	/**
	 * Seven numbered usage steps, each ending in "\n\n" so the TextView shows a blank line between
	 * items; HELP_MESSAGE_EN below carries the same seven steps in English.
	 */
	public static final String HELP_MESSAGE = "[중력 브라우저 사용법]\n\n"
			                                 + "1. 화면 아래쪽의 메뉴 중에서 제일 왼쪽에 위치한 중력 버튼을 ON 으로 선택하여 중력에 의한 자동 스크롤 기능을 활성화 시킬 수 있다.\n\n"
			                                 + "2. 중력 버튼이 OFF 상태인 경우의 기울기를 기준으로 ON 상태로 변경된 이후 기울기에 따라 자동 스크롤 된다.\n\n"
			                                 + "3. 중력 버튼이 ON 상태에서 OFF 상태로 다시 변경되면 기울기 기준을 다시 정할 수 있다.\n\n"
			                                 + "4. 설정 메뉴를 통해 기본 홈페이지 주소를 설정하고 자동 스크롤 속도를 조정할 수 있다.\n\n"
			                                 + "5. 즐겨찾기 메뉴를 통해 자주 찾는 사이트 주소를 저장할 수 있다.\n\n"
			                                 + "6. URL 메뉴를 통해 직접 URL을 입력하여 사이트를 이동할 수 있다.\n\n"
			                                 + "7. 홈 버튼을 선택하면 기본 홈페이지로 이동할 수 있다.\n\n";
	
	public static final String HELP_MESSAGE_EN = "[HOW TO USE GRAVITY BROWSER]\n\n"
			                                 + "1. You can activate gravity-based auto-scrolling by selecting the gravity button to the left of the menu at the bottom of the screen to ON.\n\n"
			                                 + "2. When the gravity button is in the OFF state, it is automatically scrolled on according to the tilt after changing to the ON state based on the tilt.\n\n"
			                                 + "3. If the gravity button is changed from the ON state to the OFF state again, the tilt reference can be redefined.\n\n"
			                                 + "4. You can set the default homepage address and adjust the auto scroll speed through the setup menu.\n\n"
			                                 + "5. You can save frequently visited site addresses through the Favorites menu.\n\n"
			                                 + "6. You can move the site by entering the URL directly through the URL menu.\n\n"
			                                 + "7. If you select the home button, you can go to the main homepage.\n\n";	
	                                  
	/**
	 * Formats as year, month and day joined by hyphens; this static instance and dateTimeFormat
	 * are each one object shared by every caller.
	 */
	public static SimpleDateFormat dateDayFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * "HH" is the 24-hour clock, so 01:05 and 13:05 give different names.
	 */
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
}
