// Stand-in for a Baidu map SDK internal (obfuscated name): the base map a map view holds, as the
// in-tree trace controller (com.baidu.mapsdkplatform.comapi.map.a.c) keeps it. There is no map engine here.
package com.baidu.mapsdkplatform.comapi.map;

public class d {
}
