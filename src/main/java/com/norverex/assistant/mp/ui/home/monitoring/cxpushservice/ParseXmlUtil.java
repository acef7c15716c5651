/*
 * Turns a history-video XML reply into a list of HistoryVideoBean records using a pull parser.
 * Each channelID start tag begins a new bean, and the field tags after it fill that bean. The
 * closing value tag appends the bean to the list and clears it, so each record must list channelID
 * first. The two pullxml methods share this loop and differ only in input: a byte stream decoded
 * as GB2312, or a string that is already text.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.util.Xml;

import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.HistoryVideoBean;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML解析
 */

public class ParseXmlUtil {

    /**
     * The list is created on START_DOCUMENT, the first event, so it exists before any END_TAG; a
     * document with no value records yields an empty list.
     */
    public static ArrayList<HistoryVideoBean> pullxml(InputStream inStream) throws Exception {
        ArrayList<HistoryVideoBean> list = null;
        HistoryVideoBean videoBean = null;

        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        // The stream is decoded as GB2312 instead of having its encoding detected from the
        // document.
        parser.setInput(inStream, "GB2312"); // 设置输入流 并指明编码方式

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    list = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:

                    String name = parser.getName();
                    // Field tags seen before any channelID are ignored because videoBean is still
                    // null.
                    if (name.equals("channelID")) {
                        videoBean = new HistoryVideoBean();
                        // nextText returns the element's text and leaves the parser on the
                        // matching end tag, so the next() at the bottom moves past it.
                        videoBean.setChannelID(parser.nextText());
                    }
                    if (videoBean != null) {
                        if (name.equals("beginTime")) {
                            videoBean.setBeginTime(parser.nextText());
                        }
                        if (name.equals("endTime")) {
                            videoBean.setEndTime(parser.nextText());
                        }
                        if (name.equals("alarmFlag")) {
                            videoBean.setAlarmFlag(parser.nextText());
                        }
                        if (name.equals("mediaType")) {
                            videoBean.setMediaType(parser.nextText());
                        }
                        if (name.equals("bitstream")) {
                            videoBean.setBitstream(parser.nextText());
                        }
                        if (name.equals("RAMType")) {
                            videoBean.setRAMType(parser.nextText());
                        }
                        if (name.equals("fileSize")) {
                            videoBean.setFileSize(parser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // E.g. <value><channelID>1</channelID><fileSize>20</fileSize></value> adds one
                    // bean with channel "1" and file size "20"; all tag names are matched
                    // case-sensitively.
                    if (parser.getName().equals("value")) {
                        list.add(videoBean);
                        videoBean = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return list;
    }

    /**
     * XML解析
     *
     * @param xml .xml字符串
     * @return 集合
     */
    public static ArrayList<HistoryVideoBean> pullxml(String xml) throws Exception {
        // Same loop as the stream version; the StringReader supplies already-decoded text, so no
        // encoding is set.
        ArrayList<HistoryVideoBean> list = null;
        HistoryVideoBean videoBean = null;

        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(new StringReader(xml));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    list = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:

                    String name = parser.getName();
                    if (name.equals("channelID")) {
                        videoBean = new HistoryVideoBean();
                        videoBean.setChannelID(parser.nextText());
                    }
                    if (videoBean != null) {
                        if (name.equals("beginTime")) {
                            videoBean.setBeginTime(parser.nextText());
                        }
                        if (name.equals("endTime")) {
                            videoBean.setEndTime(parser.nextText());
                        }
                        if (name.equals("alarmFlag")) {
                            videoBean.setAlarmFlag(parser.nextText());
                        }
                        if (name.equals("mediaType")) {
                            videoBean.setMediaType(parser.nextText());
                        }
                        if (name.equals("bitstream")) {
                            videoBean.setBitstream(parser.nextText());
                        }
                        if (name.equals("RAMType")) {
                            videoBean.setRAMType(parser.nextText());
                        }
                        if (name.equals("fileSize")) {
                            videoBean.setFileSize(parser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The end tag of a record appends the bean in progress and resets it, so the
                    // next record needs its own channelID.
                    if (parser.getName().equals("value")) {
                        list.add(videoBean);
                        videoBean = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return list;
    }
}
