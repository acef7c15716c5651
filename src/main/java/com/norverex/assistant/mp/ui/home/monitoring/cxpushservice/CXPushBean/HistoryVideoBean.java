/*
 * Plain serializable holder for one history video entry, keeping channel, time range, alarmFlag,
 * mediaType, bitstream, RAMType and fileSize as strings.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class HistoryVideoBean extends BaseBean {
    /**
     * The fields are public as well as having accessors, so code may assign them directly, and no
     * setter runs any check.
     */
    public String channelID;
    public String beginTime;
    public String endTime;
    public String alarmFlag;
    public String mediaType;
    public String bitstream;
    public String RAMType;
    public String fileSize;

    /**
     * Every field starts null, and no accessor converts the times or the size from text.
     */
    public HistoryVideoBean() {
    }

    public String getChannelID() {
        return this.channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /**
     * No ordering between the begin and end times is enforced here.
     */
    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAlarmFlag() {
        return this.alarmFlag;
    }

    public void setAlarmFlag(String alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getBitstream() {
        return this.bitstream;
    }

    public void setBitstream(String bitstream) {
        this.bitstream = bitstream;
    }

    public String getRAMType() {
        return this.RAMType;
    }

    public void setRAMType(String RAMType) {
        this.RAMType = RAMType;
    }

    /**
     * fileSize is kept as text, so a numeric comparison needs parsing first.
     */
    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
