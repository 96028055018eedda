/*
 * Reads update XML with the Android pull parser and fills a VersionInfo from the text of elements
 * named version, versionCode, versionName, url and description, at any depth. Other tags and
 * events are skipped, a missing tag leaves its field null, and a repeated tag overwrites the
 * earlier value.
 */
package com.landelin.ygtool.updata;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

//从xml文件中解析我们所需要的版本信息
public class UpdateXmlParser {

    public static VersionInfo parseVersionInfo(InputStream xmlStream) throws Exception {

        XmlPullParser xmlParser = Xml.newPullParser();

        xmlParser.setInput(xmlStream, "utf-8");
        int evtType = xmlParser.getEventType();

        VersionInfo info = new VersionInfo();

        while (evtType != XmlPullParser.END_DOCUMENT) {
            switch (evtType) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(xmlParser.getName())) {
                        // nextText leaves the parser on the element's END_TAG, so the next() below
                        // moves past it.
                        info.setVersion(xmlParser.nextText());
                    } else if ("versionCode".equals(xmlParser.getName())) {
                        info.setVersionCode(xmlParser.nextText());
                    } else if ("versionName".equals(xmlParser.getName())) {
                        info.setVersionName(xmlParser.nextText());
                    } else if ("url".equals(xmlParser.getName())) {
                        info.setUrl(xmlParser.nextText());
                    } else if ("description".equals(xmlParser.getName())) {
                        info.setDescription(xmlParser.nextText());
                    }
                    break;

            }
            evtType = xmlParser.next();
        }

        return info;
    }

}
