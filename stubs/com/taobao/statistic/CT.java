// Stand-in for the Taobao statistics SDK (com.taobao.statistic): the kinds of control a click is counted on.
package com.taobao.statistic;

public enum CT {
	Button
}
