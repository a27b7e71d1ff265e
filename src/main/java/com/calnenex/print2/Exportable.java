/*
 * An empty package-private interface that declares no members.
 */
package com.calnenex.print2;

interface Exportable {
}
