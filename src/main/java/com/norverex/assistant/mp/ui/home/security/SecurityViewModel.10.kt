package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.SecurityPXDDBean
import com.norverex.assistant.mp.data.datas.SecurityPXLXFXBean
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.datas.SecurityRSFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGGL2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.data.datas.TrainNumBean
import luyao.util.ktx.base.BaseViewModel

// The nested data holder classes bundle the result values the security screen works with.
class SecurityViewModel : BaseViewModel() {

    /**
     * All properties are non-null vars; equals and copy cover every one.
     */
    data class Container14(
        var resultSGGL: SecuritySGGLBean,
        var resultSGYYFX: MutableList<SecuritySGYYFXBean>,
        var resultSGSSFX: SecuritySGSSFX2Bean,
        var resultSGLBFX: MutableList<SecuritySGLBFXBean>,
        var resultSGGLFX: MutableList<SecuritySGGL2Bean>,
    )

    data class Container15(
        var resultPXQK: SecurityPXQK2Bean,
        var resultPXQKDD: MutableList<SecurityPXDDBean>,
        var resultPXLXFX: MutableList<SecurityPXLXFXBean>,
        var resultRSFX: MutableList<SecurityRSFXBean>,
    )

    /**
     * Both first properties share the type SecurityPXQK2Bean, so swapping them in a positional
     * constructor call still compiles; named arguments keep them apart.
     */
    data class Container16(
        var resultPXQK: SecurityPXQK2Bean,
        var resultPXQKY: SecurityPXQK2Bean,
        var resultPXLXFX: MutableList<SecurityPXLXFXBean>,
        var resultRSFX: MutableList<SecurityRSFXBean>,
    )

    /**
     * Unlike the other holders, the list here is read-only.
     */
    data class Container20(
        var resultliu: List<ClaimCategoryCount>,
        var trainNum: TrainNumBean

    )

    /**
     * The second value is typed Any, so readers must cast it. It is still non-null.
     */
    data class ContainerBadge(
        var resultBadge: NewMessageAlertDatas,
        var mTrainNumBeanNew:Any

    )


}
