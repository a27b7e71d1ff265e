/*
 * Empty package-private marker interface with no members.
 */
package com.calnenex.sdk.command;

interface Marker {
}
