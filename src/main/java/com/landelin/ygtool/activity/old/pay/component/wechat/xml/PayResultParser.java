package com.landelin.ygtool.activity.old.pay.component.wechat.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析微信统一下单返回的xml
 */
public class PayResultParser {

    /**
     * Flattens {@code <xml><appid>..</appid>...</xml>} into a map from each child element's name to
     * its text (CDATA included). Returns null when the text is empty or not such an xml.
     */
    public static Map<String, String> parseXml(String content) {
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            Map<String, String> result = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getDepth() == 1) {
                        result = new HashMap<String, String>();
                    } else if (parser.getDepth() == 2 && result != null) {
                        result.put(parser.getName(), parser.nextText());
                    }
                }
                eventType = parser.next();
            }
            return result;
        } catch (XmlPullParserException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
