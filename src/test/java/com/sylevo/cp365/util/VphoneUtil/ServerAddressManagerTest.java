/*
 * Checks the default addresses ServerAddressManager builds for each kind of server interface, and
 * VICFileStorage's file-system address. Each address is compared as an exact string.
 */
package com.sylevo.cp365.util.VphoneUtil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat server's addresses: with no domain of their own, they name the default servers. */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressManagerTest {

    @Test
    public void addressesWithoutTheirOwnDomainNameTheDefaultServers() {
        // The club address has no trailing slash and uses https, whereas the bbs and
        // network-status addresses both end in "/api/".
        assertEquals("https://login.example", ServerAddressManager.getClubWebAddress(ServerInterface.API_CLUB_LIST));
        assertEquals("http://login.example/api/", ServerAddressManager.getBbsWebAddress(ServerInterface.API_GET_COMMUNITIES));
        assertEquals("http://login.example/api/", ServerAddressManager.getNetStatusAddress(ServerInterface.API_GET_FRI_NETWORK_STATUS));
        // The conference-call address adds port 8080 and a trailing slash.
        assertEquals("http://login.example:8080/", ServerAddressManager.getConfCallAddress(ServerInterface.API_CONFERENCECALL));
        // A freshly constructed FileSysParam gives the upload address.
        assertEquals("http://fs.example/upload", new VICFileStorage.FileSysParam().getFileSysAddress());
    }
}
