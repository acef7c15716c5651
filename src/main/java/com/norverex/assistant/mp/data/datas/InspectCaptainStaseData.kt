package com.norverex.assistant.mp.data.datas

//检车大队上午数据
data class InspectCaptainStaseData (
     val selectStatisticalReportForms: MutableList<SelectStatisticalReportForm>
)
