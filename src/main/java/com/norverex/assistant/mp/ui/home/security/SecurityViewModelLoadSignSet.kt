/*
 * Loads the sign-in settings off the main thread and, when weekdays are configured, works out
 * which date's records apply, stores it in data.signTimeIndexNew, then fetches that date's sign
 * results and fills the settings' time slots with them. For an automatic call with signFree 2 and
 * stepDay 1, it uses the previous day while yesterday's last slot has no result and its late
 * deadline has not passed. Slot times are millisecond stamps built from a date plus the slot's
 * signTime, and a slot earlier than its predecessor is moved to the next day. With signFree 1, the
 * slot list is rebuilt from the results and padded up to signInTimes. The settings response is
 * changed in place and then handed to executeResponse.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ChinartnSignSettingTime
import com.norverex.assistant.mp.data.datas.SignResultData
import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * signTimeIndex must be a "yyyy-MM-dd" date string. When artificial is true, the previous-day
 * check is skipped and signTimeIndex is always the chosen date.
 */
internal suspend fun SecurityViewModel.loadSignSet(signTimeIndex: String, artificial: Boolean) {
        val result = withContext(Dispatchers.IO) {
            fetchSignSetDetails()
        }

        // For any code other than "200", the data is left as fetched and only passed on to
        // executeResponse at the end.
        if (result.code == "200") {
            val data = result.data
            var signDate: String
            // A null or empty weekday list leaves the data untouched. No date is chosen and no
            // results are fetched.
            if (data.chinartnSignSettingWeek.isNullOrEmpty()) {
                //不需要签到
            } else {
                //需要签到
                if (!artificial) {
                    // The previous-day check runs only when signFree is 2. Every other value uses
                    // the requested date (see the else branches below).
                    if (data.signFree == 2) {
                        if (!data.chinartnSignSettingTime.isNullOrEmpty()) {
                            // Slots whose signTime Utils.isNull flags are removed from the fetched
                            // list in place. Every later step that parses times or indexes the
                            // list therefore sees only the remaining slots.
                            val listIterator = data.chinartnSignSettingTime!!.iterator()
                            while (listIterator.hasNext()) {
                                val u = listIterator.next()
                                if (Utils.isNull(u.signTime)) {
                                    listIterator.remove()
                                }
                            }
                        }
                        if (data.stepDay == 1) {
                            // One day is 24*60*60*1000 = 86,400,000 ms. Subtracting it from the
                            // requested date's midnight stamp and formatting the result gives the
                            // previous date.
                            val dateTime = Utils.dateToStamp(signTimeIndex, "yyyy-MM-dd") - 24 * 60 * 60 * 1000L
                            signDate = Utils.getTimeString(
                                dateTime,
                                "yyyy-MM-dd"
                            )

                            val weekDay = Utils.getWeekDayCh(
                                Utils.dateToStamp(
                                    signDate,
                                    "yyyy-MM-dd"
                                )
                            )
                            // contain becomes true if any configured weekday equals the day name
                            // returned by Utils.getWeekDayCh. Duplicate entries just set it again.
                            var contain = false
                            for (element in data.chinartnSignSettingWeek!!) {
                                if (element.signWeek == weekDay) {
                                    contain = true
                                }
                            }
                            if (contain) {
                                // This is yesterday's result list. A non-"200" answer is treated
                                // as an empty list, which makes the last slot count as unsigned.
                                val result = withContext(Dispatchers.IO) {
                                    fetchYesterdaySignResult(
                                        signDate
                                    )
                                }
                                val yesterday = if (result.code == "200") {
                                    result.data
                                } else {
                                    ArrayList<SignResultData>()
                                }

                                // The last slot in configured order. Yesterday counts as finished
                                // only if some result carries the same signNum as this slot.
                                val lastTimeSign = data.chinartnSignSettingTime!![data.chinartnSignSettingTime!!.size - 1]

                                var lastTimeSignAb = false
                                for (signResultData in yesterday) {
                                    if (signResultData.signNum == lastTimeSign.signNum) {
                                        lastTimeSignAb = true
                                    }
                                }
                                // The last slot has no result yet, so yesterday's windows are
                                // computed to see whether that slot can still be signed now.
                                if (!lastTimeSignAb) {
                                    //跨天
                                    var isNextDay = false
                                    // Slots are walked in list order. A slot whose time of day is
                                    // earlier than the one before it is taken to fall on the next
                                    // day. For example, with 09:00, 18:00, 02:00, the 02:00 slot
                                    // is placed on the day after signDate.
                                    for (i in data.chinartnSignSettingTime!!.indices) {
                                        val currentTime = data.chinartnSignSettingTime!![i]

                                        if (i != 0) {
                                            val lastTime = data.chinartnSignSettingTime!![i-1]
                                            //上一个签到时间 今日
                                            val lastTimeLong = Utils.dateToStamp(
                                                signDate + " " + lastTime.signTime,
                                                "yyyy-MM-dd HH:mm:ss"
                                            )
                                            //当前签到时间 今日
                                            var currentTimeLong = Utils.dateToStamp(
                                                signDate + " " + currentTime.signTime,
                                                "yyyy-MM-dd HH:mm:ss"
                                            )

                                            // isNextDay is never reset. Once one slot wraps, every
                                            // later slot is also shifted a day and flagged, even
                                            // if its own time is later than its predecessor's.
                                            if (lastTimeLong > currentTimeLong) {
                                                isNextDay = true
                                            }
                                            if (isNextDay) {
                                                currentTime.isNextDay = true
                                                currentTimeLong += 24 * 60 * 60 * 1000
                                            }

                                            // inAdvance and signDelay are minutes around the slot
                                            // time. For example, inAdvance 30 opens the window
                                            // 1,800,000 ms earlier, and signDelay 15 closes it
                                            // 900,000 ms later. A null value uses the slot time
                                            // itself.
                                            currentTime.inAdvanceTime =
                                                if (currentTime.inAdvance != null) (currentTimeLong - currentTime.inAdvance!! * 60 * 1000) else currentTimeLong
                                            currentTime.signDelayTime =
                                                if (currentTime.signDelay != null) (currentTimeLong + currentTime.signDelay!! * 60 * 1000) else currentTimeLong
                                        } else {
                                            // The first slot has no predecessor, so it always
                                            // stays on signDate.
                                            var currentTimeLong = Utils.dateToStamp(
                                                signDate + " " + currentTime.signTime,
                                                "yyyy-MM-dd HH:mm:ss"
                                            )

                                            currentTime.inAdvanceTime =
                                                if (currentTime.inAdvance != null) (currentTimeLong - currentTime.inAdvance!! * 60 * 1000) else currentTimeLong
                                            currentTime.signDelayTime =
                                                if (currentTime.signDelay != null) (currentTimeLong + currentTime.signDelay!! * 60 * 1000) else currentTimeLong
                                        }
                                    }

                                    // This uses the last slot's deadline computed in the loop
                                    // above. Before that moment yesterday's date is shown; from
                                    // that moment on, the requested date is used.
                                    if (System.currentTimeMillis() < lastTimeSign.signDelayTime!!) {
                                        //前一天的数据
                                        data.signTimeIndexNew = signDate
                                    } else {
                                        //今天的数据
                                        data.signTimeIndexNew = signTimeIndex
                                    }
                                } else {
                                    //不跨天
                                    //今日
                                    data.signTimeIndexNew = signTimeIndex
                                }
                            } else {
                                //今日
                                data.signTimeIndexNew = signTimeIndex
                            }
                        } else {
                            data.signTimeIndexNew = signTimeIndex
                        }
                    } else {
                        data.signTimeIndexNew = signTimeIndex
                    }
                } else {
                    data.signTimeIndexNew = signTimeIndex
                }

                // From here on signDate is the chosen date: either the requested one or the
                // previous day.
                signDate = data.signTimeIndexNew!!

                //今日签到详情
                val signDateResult = withContext(Dispatchers.IO) {
                    // These are the chosen date's results. A failed call yields an empty list, so
                    // no slot gets a result copied in below.
                    fetchSignResult(signDate)
                }

                val result = if (signDateResult.code == "200") {
                    signDateResult.data
                } else {
                    ArrayList<SignResultData>()
                }

                // The weekday is computed again for the chosen date, which can differ from the
                // date checked earlier. If that weekday is not configured, the slot list is
                // emptied.
                val weekDay = Utils.getWeekDayCh(
                    Utils.dateToStamp(
                        signDate,
                        "yyyy-MM-dd"
                    )
                )

                var contain = false

                for (element in data.chinartnSignSettingWeek!!) {
                    if (element.signWeek == weekDay) {
                        contain = true
                    }
                }

                if (contain) {
                    val localResult = ArrayList<ChinartnSignSettingTime>()
                    // With signFree 1, the configured slots are discarded and localResult replaces
                    // them. It holds one entry per result, with the fields copied over, plus empty
                    // entries (signResult 0) up to signInTimes. If signInTimes is 0 or less, the
                    // list becomes empty even when results exist.
                    if (data.signFree == 1) {
                        if (data.signInTimes > 0) {
                            // With no results, exactly signInTimes empty entries are created. For
                            // example, signInTimes 3 gives three entries with signResult 0.
                            if (result.isEmpty()) {
                                for (i in 1..data.signInTimes) {
                                    val chinartnSignSettingTime = ChinartnSignSettingTime(signResult = 0)
                                    localResult.add(chinartnSignSettingTime)
                                }
                            } else {
                                for (resultData: SignResultData in result) {
                                    val chinartnSignSettingTime = ChinartnSignSettingTime()
                                    chinartnSignSettingTime.signType =
                                        resultData.signType
                                    chinartnSignSettingTime.signResult =
                                        resultData.signResult
                                    chinartnSignSettingTime.outsideSetting =
                                        resultData.outsideSetting
                                    chinartnSignSettingTime.signAddress =
                                        resultData.signAddress
                                    chinartnSignSettingTime.signTimeIndex =
                                        resultData.signTimeIndex
                                    chinartnSignSettingTime.signUrl =
                                        resultData.signUrl
                                    chinartnSignSettingTime.signRealTime =
                                        resultData.signTime

                                    localResult.add(chinartnSignSettingTime)
                                }

                                // Padding happens only when there are fewer results than
                                // signInTimes. If there are more, all results are kept and nothing
                                // is added.
                                if (result.size < data.signInTimes) {
                                    // This range adds signInTimes minus result.size entries. For
                                    // example, 1 result with signInTimes 3 adds 2 empty entries.
                                    for (i in result.size + 1..data.signInTimes) {
                                        val chinartnSignSettingTime = ChinartnSignSettingTime(signResult = 0)
                                        localResult.add(chinartnSignSettingTime)
                                    }
                                }
                            }
                        }
                        data.chinartnSignSettingTime = localResult
                    } else {
                        //是否跨天
                        var isNextDay = false

                        // With stepDay 0, every slot is placed on signDate with no next-day shift,
                        // whatever its order.
                        if (data.stepDay == 0) {
                            for (i in data.chinartnSignSettingTime!!) {
                                //计算签到时间转换成long
                                val signTime = Utils.dateToStamp(
                                    signDate + " " + i.signTime,
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                                i.inAdvanceTime =
                                    if (i.inAdvance != null) (signTime - i.inAdvance!! * 60 * 1000) else signTime
                                i.signDelayTime =
                                    if (i.signDelay != null) (signTime + i.signDelay!! * 60 * 1000) else signTime
                            }
                        } else {
                            // Same wrap rule as the earlier pass, here on the chosen date. This
                            // pass shifts the stamps but does not set isNextDay on the slot.
                            for (i in data.chinartnSignSettingTime!!.indices) {
                                //当前签到时间信息
                                val currentTime = data.chinartnSignSettingTime!![i]

                                if (i != 0) {
                                    val lastTime = data.chinartnSignSettingTime!![i-1]
                                    //上一个签到时间 今日
                                    val lastTimeLong = Utils.dateToStamp(
                                        signDate + " " + lastTime.signTime,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )
                                    //当前签到时间 今日
                                    var currentTimeLong = Utils.dateToStamp(
                                        signDate + " " + currentTime.signTime,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )

                                    // The comparison uses both slots' unshifted same-day stamps.
                                    // The wrap is detected from times of day, and the sticky flag
                                    // then carries the shift forward.
                                    if (lastTimeLong > currentTimeLong) {
                                        isNextDay = true
                                    }
                                    if (isNextDay) {
                                        currentTimeLong += 24 * 60 * 60 * 1000
                                    }

                                    currentTime.inAdvanceTime =
                                        if (currentTime.inAdvance != null) (currentTimeLong - currentTime.inAdvance!! * 60 * 1000) else currentTimeLong
                                    currentTime.signDelayTime =
                                        if (currentTime.signDelay != null) (currentTimeLong + currentTime.signDelay!! * 60 * 1000) else currentTimeLong
                                } else {
                                    var currentTimeLong = Utils.dateToStamp(
                                        signDate + " " + currentTime.signTime,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )

                                    currentTime.inAdvanceTime =
                                        if (currentTime.inAdvance != null) (currentTimeLong - currentTime.inAdvance!! * 60 * 1000) else currentTimeLong
                                    currentTime.signDelayTime =
                                        if (currentTime.signDelay != null) (currentTimeLong + currentTime.signDelay!! * 60 * 1000) else currentTimeLong
                                }
                            }
                        }

                        // Results are matched to slots by signNum. Every slot with an equal
                        // signNum receives the result's fields, and slots with no match keep
                        // whatever values they already had.
                        for (resultData: SignResultData in result) {
                            for (time in data.chinartnSignSettingTime!!) {
                                if (resultData.signNum == time.signNum) {
                                    time.signResult = resultData.signResult
                                    time.outsideSetting =
                                        resultData.outsideSetting
                                    time.signAddress =
                                        resultData.signAddress
                                    time.signTimeIndex =
                                        resultData.signTimeIndex
                                    time.signUrl = resultData.signUrl
                                    time.signRealTime =
                                        resultData.signTime
                                }
                            }
                        }
                    }
                } else {
                    //不签到
                    data.chinartnSignSettingTime = ArrayList()
                }
            }
        }

        // result is the outer settings response, whose data was changed above. The inner vals of
        // the same name only shadow it inside their blocks. executeResponse receives separate
        // callbacks for success and error.
        executeResponse(
            result,
            { getSignSetSuccess(result) },
            { getSignSetError(result) }
        )
    }
