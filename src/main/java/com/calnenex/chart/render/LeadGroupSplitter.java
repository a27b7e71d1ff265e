/*
 * Turns page sizes in millimetres into a split of one lead group. The number of lead spacings that
 * fit the height becomes the lead count per bundle. The width divided by mmThreePoints becomes
 * rescale's chunk multiplier. A page shorter than one spacing is rejected.
 */
package com.calnenex.chart.render;

import java.util.ArrayList;

public final class LeadGroupSplitter {

    private static ArrayList splitLeadGroup(float pageWidthMm, float pageHeightMm, float ecgLeadSpaceMm, float mmThreePoints, EcgLeadGroup lead) throws IllegalArgumentException {
            if (pageHeightMm < ecgLeadSpaceMm) {
                throw new IllegalArgumentException("rectHeightMm<ecgLeadSpaceMm :(" + pageHeightMm + "," + ecgLeadSpaceMm + ")");
            } else {



                int preferredRows = (int) (pageHeightMm / ecgLeadSpaceMm);
                int sampleRate = (int) (pageWidthMm / mmThreePoints);

                ArrayList bundles = lead.rescale(preferredRows, sampleRate);

                return bundles;

            }
    }

}
