package com.norverex.assistant.mp.data.datas

/**
 * Only depatch, depatchVehicleBak and work allow null elements.
 */
data class NewsData(
    var depatch: List<com.norverex.assistant.mp.data.datas.Depatch?>,
    var depatchtodoList: List<Depatch>,
    var depatchSendList: List<Depatch>,
    var depatchVehicleBakTodoList: List<DepatchVehicleBak>,
    var depatchVehicleBakSendList: List<DepatchVehicleBak>,
    var depatchVehicleBak: List<DepatchVehicleBak?>,

    var depatchVehicle: List<DepatchVehicle>,
    var depatchVehicleDtl: List<DepatchVehicleDtl>,

    var work: List<com.norverex.assistant.mp.data.datas.Work?>,
    var workSendList: List<Work>,
    var workTodoList: List<Work>,
    var workContractSendList: List<WorkContractSend>,
    var workContractTodoList: List<WorkContractSend>,
    var workContract: List<WorkContractSend>
)
