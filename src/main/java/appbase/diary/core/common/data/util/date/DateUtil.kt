package appbase.diary.core.common.data.util.date

import java.util.Calendar

/** Today as (year, month 1-12, day). */
fun currentDate(): IntArray = Calendar.getInstance().let {
    intArrayOf(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
}
