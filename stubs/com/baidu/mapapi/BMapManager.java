// Stand-in for the old Baidu map manager; the code only declares a field of this type.
package com.baidu.mapapi;

public class BMapManager {
}
