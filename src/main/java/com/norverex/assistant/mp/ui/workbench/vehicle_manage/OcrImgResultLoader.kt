package com.norverex.assistant.mp.ui.workbench.vehicle_manage

internal class OcrImgResultLoader(
    private val model: VehicleViewModel,
    private val imgFile: String,
    private val type: String,
) {

    /**
     * Passes imgFile and type straight to OcrImg and returns its result unchanged.
     */
    suspend fun invokeSuspend() = model.repository.OcrImg(imgFile, type)

}
