/*
 * Holds a vehicle record for monitoring. It carries the inherited position and status data plus
 * plate, update time, alarm state, camera channels and the collect and checked flags. The Cursor
 * constructor copies whichever known columns the current row has, looking each one up by the key
 * constants at the end of the class. It skips any absent column, so a query may select any subset.
 * Fields with no matching column keep their defaults of null, zero or false.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

import android.database.Cursor;

/**
 * 每个线程保存的车辆信息
 */
public class CarThreadBean extends BaseCarBean {
    private String CarMark;         //车牌号
    private String LastUpdateTime;  //数据上次更新时间
    private String ServicePayFlag;
    private String Break_Oil;
    private int lastStatus; //最后报警状态
    private int carStatus;  //车辆GPS状态
    /**
     * Starts false and changes only through setCollect.
     */
    private boolean isCollect = false;  //是否收藏标记
    private String LastSendType;        //最后发送报警类型
    private String camerasChannel;      //此车所拥有的摄像头通道号
    /**
     * Selection flag, also false until setChecked runs.
     */
    private boolean isChecked = false;
    /**
     * Unlike the two flags above it has no initializer, so it starts false by Java's default.
     */
    private boolean isHasAlarmType;     //是否存在报警

    public CarThreadBean() {
    }

    /**
     * The cursor must already sit on a row, because the getters read the current row.
     * getColumnIndex returns -1 when the query did not select a column, and each check uses that
     * to skip the field. Example: a query selecting only CarID and CarMark yields a bean with
     * those two set, speed 0 and location null.
     */
    public CarThreadBean(Cursor rs) {
        if (rs.getColumnIndex(BaseCarBean.CAR_ID_KEY) != -1) this.setCarID(rs.getInt(rs.getColumnIndex(BaseCarBean.CAR_ID_KEY)));
        if (rs.getColumnIndex(CAR_MARK_KEY) != -1) this.setCarMark(rs.getString(rs.getColumnIndex(CAR_MARK_KEY)));
        if (rs.getColumnIndex(BaseCarBean.LATITUDE_KEY) != -1) this.setLatitude(rs.getDouble(rs.getColumnIndex(BaseCarBean.LATITUDE_KEY)));
        if (rs.getColumnIndex(BaseCarBean.LONGITUDE_KEY) != -1) this.setLongitude(rs.getDouble(rs.getColumnIndex(BaseCarBean.LONGITUDE_KEY)));
        if (rs.getColumnIndex(BaseCarBean.LOCATION_KEY) != -1) this.setLocation(rs.getString(rs.getColumnIndex(BaseCarBean.LOCATION_KEY)));
        if (rs.getColumnIndex(BaseCarBean.ALERT_STATUS_KEY) != -1) this.setAlertStatus(rs.getString(rs.getColumnIndex(BaseCarBean.ALERT_STATUS_KEY)));
        if (rs.getColumnIndex(BaseCarBean.ANGLE_KEY) != -1) this.setAngle(rs.getInt(rs.getColumnIndex(BaseCarBean.ANGLE_KEY)));
        if (rs.getColumnIndex(BaseCarBean.FLAG_KEY) != -1) this.setFlag(rs.getInt(rs.getColumnIndex(BaseCarBean.FLAG_KEY)));
        if (rs.getColumnIndex(BaseCarBean.SPEED_KEY) != -1) this.setSpeed(rs.getInt(rs.getColumnIndex(BaseCarBean.SPEED_KEY)));
        if (rs.getColumnIndex(BaseCarBean.SPEED2_KEY) != -1) this.setSpeed2(rs.getInt(rs.getColumnIndex(BaseCarBean.SPEED2_KEY)));
        if (rs.getColumnIndex(BaseCarBean.RECORD_TIME_KEY) != -1) this.setRecordTime(rs.getString(rs.getColumnIndex(BaseCarBean.RECORD_TIME_KEY)));
        if (rs.getColumnIndex(BaseCarBean.STATUS_INFO_KEY) != -1) this.setStatusInfo(rs.getString(rs.getColumnIndex(BaseCarBean.STATUS_INFO_KEY)));
        if (rs.getColumnIndex(BaseCarBean.TERMINAL_ID_KEY) != -1) {
            this.setTerminalID(rs.getString(rs.getColumnIndex(BaseCarBean.TERMINAL_ID_KEY)));
        }
        if (rs.getColumnIndex(BaseCarBean.LAST_OIL_KEY) != -1) {
            this.setLast_Oil(rs.getInt(rs.getColumnIndex(BaseCarBean.LAST_OIL_KEY)));
        }
        if (rs.getColumnIndex(BaseCarBean.LAST_LON_KEY) != -1) {
            this.setLatLon(rs.getString(rs.getColumnIndex(BaseCarBean.LAST_LON_KEY)));
        }
        // The subclass keys used from here on are static constants declared at the end of the
        // class; a constructor may refer to them regardless of where they appear.
        if (rs.getColumnIndex(LAST_UPDATE_TIME_KEY) != -1) {
            setLastUpdateTime(rs.getString(rs.getColumnIndex(LAST_UPDATE_TIME_KEY)));
        }

        if (rs.getColumnIndex(SERVICE_PAY_FLAG_KEY) != -1) {
            setServicePayFlag(rs.getString(rs.getColumnIndex(SERVICE_PAY_FLAG_KEY)));
        }
        if (rs.getColumnIndex(LAST_SEND_TYPE_KEY) != -1) {
            setLastSendType(rs.getString(rs.getColumnIndex(LAST_SEND_TYPE_KEY)));
        }
        if (rs.getColumnIndex(LAST_STATUS_KEY) != -1) {
            setLastStatus(rs.getInt(rs.getColumnIndex(LAST_STATUS_KEY)));
        }
        if (rs.getColumnIndex(CAMERAS_CHANNEL_KEY) != -1) {
            setCamerasChannel(rs.getString(rs.getColumnIndex(CAMERAS_CHANNEL_KEY)));
        }
        // Last lookup. Break_Oil and the alarm, collect and checked flags have no lookup here, so
        // a bean built from a cursor leaves them null or false until their setters run.
        if (rs.getColumnIndex(CAR_STATUS_KEY) != -1) {
            setCarStatus(rs.getInt(rs.getColumnIndex(CAR_STATUS_KEY)));
        }

    }

    public boolean isHasAlarmType() {
        return isHasAlarmType;
    }

    public void setHasAlarmType(boolean hasAlarmType) {
        isHasAlarmType = hasAlarmType;
    }

    public String getBreak_Oil() {
        return this.Break_Oil;
    }

    public void setBreak_Oil(String b) {
        this.Break_Oil = b;
    }

    public boolean isCollect() {
        return this.isCollect;
    }

    public void setCollect(boolean c) {
        this.isCollect = c;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean bl) {
        this.isChecked = bl;
    }

    public String getLastSendType() {
        return this.LastSendType;
    }

    public void setLastSendType(String lastSendType) {
        this.LastSendType = lastSendType;
    }

    public String getCarMark() {
        return this.CarMark;
    }

    public void setCarMark(String carMark) {
        this.CarMark = carMark;
    }

    public String getLastUpdateTime() {
        return this.LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.LastUpdateTime = lastUpdateTime;
    }

    public String getServicePayFlag() {
        return this.ServicePayFlag;
    }

    public void setServicePayFlag(String servicePayFlag) {
        this.ServicePayFlag = servicePayFlag;
    }

    /**
     * lastStatus is an int code, while the inherited AlertStatus is a string; each is filled from
     * its own column.
     */
    public int getLastStatus() {
        return this.lastStatus;
    }

    public void setLastStatus(int m) {
        this.lastStatus = m;
    }

    /**
     * Stores the channel text as given; nothing in this class parses it.
     */
    public void setCamerasChannel(String c) {
        this.camerasChannel = c;
    }

    public String getCamerasChannel() {
        return this.camerasChannel;
    }

    public int getCarStatus() {
        return this.carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    // 列名/键名
    public static final String CAR_MARK_KEY = "CarMark";
    /**
     * These must match the column names exactly, including the lower-case lastStatus,
     * camerasChannel and carStatus.
     */
    public static final String LAST_UPDATE_TIME_KEY = "LastUpdateTime";
    public static final String SERVICE_PAY_FLAG_KEY = "ServicePayFlag";
    public static final String BREAK_OIL_KEY = "Break_Oil";
    public static final String LAST_STATUS_KEY = "lastStatus";
    public static final String CAMERAS_CHANNEL_KEY = "camerasChannel";
    public static final String CAR_STATUS_KEY = "carStatus";
    public static final String LAST_SEND_TYPE_KEY = "LastSendType";
    public static final String IS_HAS_ALARM_TYPE_KEY = "isHasAlarmType";
}
