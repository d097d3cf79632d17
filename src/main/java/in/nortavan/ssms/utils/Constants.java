/*
 * Holds shared string keys, dashboard screen ids and server URL templates. HOST_NAME and PORT_NO
 * are read from system properties once, when the class is initialized. BASE_URL and every endpoint
 * built from it are fixed at that moment, so changing the properties later has no effect. Endpoint
 * strings use {name} placeholders that RestTemplate fills from URI variables.
 */
package in.nortavan.ssms.utils;

public class Constants {
	/**
	 * Serves as the action of the dashboard refresh broadcast, and as both key and value of the
	 * extra on the notification tap intent.
	 */
	public static final String REFRESH_DASHBOARD = "REFRESH_DASHBOARD";

	public static final int PLATEFORM_ID = 1;

	public static final String ARIAL_FONT = "arial_Regular.otf";
	public static final String CALIBRI_FONT = "calibri_Regular.otf";
	public static final String MANGAL_FONT = "mangal_Regular.otf";

	// The system properties ssms.host and ssms.port point the app at another server, such as the stand-in in stubs/
	public static final String HOST_NAME = System.getProperty("ssms.host", "203.0.113.10");
	/**
	 * Integer.getInteger falls back to 80 when the property is missing or cannot be parsed as an
	 * integer.
	 */
	public static final int PORT_NO = Integer.getInteger("ssms.port", 80);
	public static final String BASE_URL = "http://" + HOST_NAME + ":" + PORT_NO + "/SMSSERVICEOTHERS/SMSService.svc";
	public static final String STUDENT_DETAIL = "STUDENT_DETAIL";

	public static final String USERNAME = "USERNAME";
	public static final String EMAIL_ID = "EMAIL_ID";
	public static final String USER_FULL_NAME = "USER_NAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String GOOGLE_REGISTRATION_ID = "GOOGLE_REGISTRATION_ID";
	public static final String TITLE = "TITLE";
	/**
	 * Extra key for the Promotion, both in the incoming push broadcast and in the refresh
	 * broadcast PushNotificationReceiver sends.
	 */
	public static final String DATA = "DATA";
	public static final String ATTENDENCE_DATE_LIST = "ATTENDENCE_DATE_LIST";
	public static final String ATTENDENCE_LIST = "ATTENDENCE_LIST";

	public static final String USER_ID = "USER_ID";

	/**
	 * Unlike its neighbours this field is not final, so it can be reassigned at runtime; its
	 * starting value comes from the same host and port.
	 */
	public static String IMAGE_BASE_URL = "http://" + HOST_NAME + ":" + PORT_NO + "/MEDIA/";

	// dashboard

	public static final int HOME = 0;
	/**
	 * The ids are neither in declaration order nor contiguous: ATTENDENCE is 1, MARK_DETAIL is 2,
	 * 13 and 14 are absent, and LANDING is 202.
	 */
	public static final int MARK_DETAIL = 2;
	public static final int ATTENDENCE = 1;
	public static final int ACCOUNT = 3;
	public static final int APPOINTMENT = 4;
	public static final int HOME_WORK = 5;
	public static final int TIME_TABLE = 6;
	public static final int EXAM_TIME_TABLE = 7;
	public static final int EVENT = 8;
	public static final int HOLIDAY = 9;
	public static final int STUDENT_FEE_DETAIL = 10;
	public static final int LANDING = 202;
	public static final int NOTITFICATION = 11;
	public static final int FEE_PAYMENT_DETAIL = 12;
	public static final int SUB_DETAIL = 15;

	/**
	 * These placeholders are named userName and password, while most endpoints use u and p. Vararg
	 * URI variables fill placeholders by position whatever their names, but a Map of variables
	 * must use these exact keys.
	 */
	public static final String LOGIN_URL = BASE_URL + "/Login?u={userName}&p={password}";
	public static final String REGISTER_PUSH_REG_URL = BASE_URL + "/StoreUserUniqueString?u={u}&p={p}&q={q}";

	public static final String GET_STUDENT_DETAIL_URL = BASE_URL + "/GetStudentDetailsDashBoard?u={u}&p={p}";
	public static final String GET_STUDENT_ACCOUNT_DETAIL_URL = BASE_URL + "/GetAccountDetailsStudent?u={u}&p={p}";
	public static final String GET_ATTENDENCE_DETAIL_URL = BASE_URL + "/GetAttendanceDetails?u={u}&p={p}";
	/**
	 * With varargs, the values must be passed in the order u, p, s, e.
	 */
	public static final String GET_ATTENDENCE_DETAIL_BETWEEN_URL = BASE_URL
			+ "/GetAttendanceDetailsBetweenDates?u={u}&p={p}&s={s}&e={e}";
	/**
	 * Takes six variables, passed positionally in the order u, p, d, t, de, du.
	 */
	public static final String CREATE_APPOINTMENT = BASE_URL + "/ApplyForAppointment?u={u}&p={p}&d={d}&t={t}&de={de}&du={du}";
	public static final String GET_APPOINTMENT_DETAIL = BASE_URL + "/ViewAppointmentStatus?u={u}&p={p}";
	public static final String GET_HOME_WORK_DETAIL = BASE_URL + "/GetSubjects?u={u}&p={p}";
	public static final String GET_HOME_WORK_SUB_DETAIL = BASE_URL + "/GetHomeWorkDetails?u={u}&p={p}&d={d}&a={a}";
	public static final String GET_TIME_TABLE_DETAIL = BASE_URL + "/GetTimeTableDetails?u={u}&p={p}&d={d}";
	public static final String GET_EXAM_TIME_TABLE_DETAIL = BASE_URL + "/GetExamTimeTables?u={u}&p={p}";
	public static final String GET_EVENT_DETAIL = BASE_URL + "/GetEvents?u={u}&p={p}";
	public static final String GET_HOLIDAY_DETAIL = BASE_URL + "/GetHolidays?u={u}&p={p}";
	public static final String GET_STUDENT_FEE_DETAIL_URL = BASE_URL + "/GetFeeDetails?u={u}&p={p}";
	public static final String GET_PAYMENT_FEE_DETAIL = BASE_URL + "/GetFeeDetailForPaymentGateWay?u={u}&p={p}";
	public static final String GET_NOTIFICATION_DETAIL = BASE_URL + "/GetNoticeDetails?u={u}&p={p}";
	public static final String GET_ONLINECLASS_DETAIL = BASE_URL + "/ViewOnlineClassData?u={u}&p={p}";
	/**
	 * The positional order is user name, password, transactionId, then paymentdetails.
	 */
	public static final String GET_PAYMENT_DETAIL_URL = BASE_URL
			+ "/GetPaymentDetailMobile?u={userName}&p={password}&q={transactionId}&r={paymentdetails}";
	public static final String GET_MARKS_DETAIL = BASE_URL + "/GetStudentExaminationMarksDetails?u={u}&p={p}";
	public static final String GET_HASH_CODE_DETAIL = BASE_URL
			+ "/GetOnlieHashcode?u={userName}&p={password}&q={totalamount}&r={schoolfee}";
	public static final String PAY_U_MONEY_DETAIL = "PAY_U_MONEY_DETAIL";
	public static final String PAY_U_MONEY_DETAIL_URL = BASE_URL
			+ "/GetPayUMoneyDetail?u={userName}&p={password}";

}
