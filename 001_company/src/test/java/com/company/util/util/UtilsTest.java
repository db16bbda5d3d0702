/*
 * Pins the formats of UuidUtils and the rounding of MathematicsUtils.getDivision.
 */
package com.company.util.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules that the comments of UuidUtils and MathematicsUtils state.
 */
class UtilsTest {

    @Test
    void uuidsAreUpperCaseAndCut() {
        // getUuid gives 8 upper-case hex digits, a dash and 3 more; getSaltUuid alone is
        // lower-case.
        assertTrue(UuidUtils.getUuid().matches("[0-9A-F]{8}-[0-9A-F]{3}"));
        assertTrue(UuidUtils.getReplaceUuid().matches("[0-9A-F]{32}"));
        assertTrue(UuidUtils.getSaltUuid().matches("[0-9a-f]{32}"));
    }

    @Test
    void divisionRoundsToTwoPlacesAndIsZeroForAZero() {
        // 2/3 = 0.666... rounds to 0.67; a zero on either side yields 0.0.
        assertEquals(0.67, MathematicsUtils.getDivision(2, 3));
        assertEquals(0.0, MathematicsUtils.getDivision(0, 3));
        assertEquals(0.0, MathematicsUtils.getDivision(3, 0));
    }
}
