/*
 * Holds a finished BaselineResult as a calibration state; equality, hash and text all come from
 * that result alone.
 */
package app.insights.calibration

class CalibrationCompleted(val result: BaselineResult) : CalibrationState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalibrationCompleted) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int = result.hashCode()

    override fun toString(): String {
        return "Completed(result=$result)"
    }
}
