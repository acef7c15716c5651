/*
 * Wraps each remote request of the app (vehicles, drivers, licences, qualifications, customers,
 * problems, OCR and file upload) in a suspend function. Each method runs a matching function named
 * with a Block suffix inside apiCall and returns the LuYunResponse that call yields, typed by that
 * request's data class. No state is shared between calls, so they can be made in any order. As
 * suspend functions they must be called from a coroutine. Reads take ids, filters and page
 * numbers, and most writes take a RequestBody the caller has already built.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Part

    /**
     * Declares no fields, so an instance carries no request state and can be reused for any number
     * of calls. What each LuYunResponse holds when a request fails is decided by apiCall, not by
     * these methods.
     */
    class VehicleRepository : BaseRepository() {
    /**
     * The id is nullable and is forwarded without a null check, so a null reaches
     * checkProcessVehicleDetailsBlock unchanged. myVehicleDetails below does the same with its own
     * Block and yields the same VehicleDetailData type.
     */
    suspend fun checkProcessVehicleDetails(objects: String?): LuYunResponse<VehicleDetailData> {
        return apiCall { checkProcessVehicleDetailsBlock(objects) }
    }

    suspend fun myVehicleDetails(objects: String?): LuYunResponse<VehicleDetailData> {
        return apiCall { myVehicleDetailsBlock(objects) }
    }


    suspend fun checkProcessDriverDetails(objects: String): LuYunResponse<DriverDetailData> {
        return apiCall { checkProcessDriverDetailsBlock(objects) }
    }

    /**
     * Yields the same DriverDetailData as checkProcessDriverDetails but forwards flag as a second
     * argument. Both parameters are plain Strings, so swapping objects and flag at a call site
     * still compiles.
     */
    suspend fun checkProcessDriverDetails_flag(objects: String, flag: String): LuYunResponse<DriverDetailData> {
        return apiCall { checkProcessDriverDetails_flagBlock(objects, flag) }
    }

    suspend fun checkProcessDriverLicenseDetails(objects: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverLicenseDetailsBlock(objects) }
    }

    /**
     * The plain, _flag and 1 licence-detail calls all yield DriverLicenseDetailData. Nothing here
     * chooses between them, so the caller must pick the one whose Block matches the screen's need.
     */
    suspend fun checkProcessDriverLicenseDetails_flag(objects: String, flag: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverLicenseDetails_flagBlock(objects, flag) }
    }

    suspend fun checkProcessDriverLicenseDetails1(objects: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverLicenseDetails1Block(objects) }
    }



    /**
     * Qualification details reuse DriverLicenseDetailData as their result type. Code holding a
     * result cannot tell from its type alone whether it came from a licence call or a
     * qualification call.
     */
    suspend fun checkProcessDriverQualificationDetails(objects: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverQualificationDetailsBlock(objects) }
    }

    suspend fun checkProcessDriverQualificationDetails_flag(objects: String, flag: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverQualificationDetails_flagBlock(objects, flag) }
    }

    suspend fun checkProcessDriverQualificationDetails1(objects: String): LuYunResponse<DriverLicenseDetailData> {
        return apiCall { checkProcessDriverQualificationDetails1Block(objects) }
    }

    /**
     * Like the vehicle detail pair, this and myDrivingDetails accept a nullable id and pass it on
     * unchecked.
     */
    suspend fun checkProcessDrivingDetails(objects: String?): LuYunResponse<DrivingDetailData> {
        return apiCall { checkProcessDrivingDetailsBlock(objects) }
    }

    suspend fun myDrivingDetails(objects: String?): LuYunResponse<DrivingDetailData> {
        return apiCall { myDrivingDetailsBlock(objects) }
    }


    /**
     * The nullable id goes straight to checkProcessIcenseDetailsBlock. myIcenseDetails repeats the
     * pattern for its own Block.
     */
    suspend fun checkProcessIcenseDetails(objects: String?): LuYunResponse<IcenseDetailData> {
        return apiCall { checkProcessIcenseDetailsBlock(objects) }
    }

    suspend fun myIcenseDetails(objects: String?): LuYunResponse<IcenseDetailData> {
        return apiCall { myIcenseDetailsBlock(objects) }
    }

    /**
     * Unlike the other detail calls, this one yields a list of OtherIncenseDetailData. Callers
     * must handle zero, one or several entries.
     */
    suspend fun checkProcessOhterIcenseDetails(objects: String): LuYunResponse<List<OtherIncenseDetailData>> {
        return apiCall { checkProcessOhterIcenseDetailsBlock(objects) }
    }

    /**
     * The RequestBody is handed over unread, so its content type and field layout are entirely the
     * caller's responsibility. The result is typed Any, so callers that need data from it must
     * inspect it themselves.
     */
    suspend fun checkProcessVehicleInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessVehicleInsertBlock(objects) }
    }

    suspend fun checkProcessVehicleUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessVehicleUpdateBlock(objects) }
    }


    suspend fun checkWorkType(id: String): LuYunResponse<List<WorkType>> {
        return apiCall { checkWorkTypeBlock(id) }
    }

    /**
     * Yields the same WorkType list as checkWorkType, with deptCategory forwarded ahead of id.
     * Both are Strings, so the compiler will not catch them being given in the wrong order.
     */
    suspend fun checkBumen(deptCategory: String, id: String): LuYunResponse<List<WorkType>> {
        return apiCall { checkBumenBlock(deptCategory, id) }
    }

    suspend fun checkCustomerData(id: String): LuYunResponse<CustomerDetail> {
        return apiCall { checkCustomerDataBlock(id) }
    }

    /**
     * Takes no arguments, so every call issues the same request. Nothing is cached in this class,
     * and each call goes through apiCall again.
     */
    suspend fun checkCustomerTypeList(): LuYunResponse<List<DictData>> {
        return apiCall { checkCustomerTypeListBlock() }
    }

    suspend fun checkCarTeam(id: String): LuYunResponse<List<CarTeam>> {
        return apiCall { checkCarTeamBlock() }
    }

    suspend fun checkCartypeList(): LuYunResponse<List<CarType>> {
        return apiCall { checkCartypeListBlock() }
    }

    /**
     * tenantId is nullable here, while checkDefultOwnerData below requires a non-null tenantId.
     */
    suspend fun checkAddZH(tenantId: String?): LuYunResponse<List<ZuhuData>> {
        return apiCall { checkAddZHBlock(tenantId) }
    }

    suspend fun checkBeforeTime(): LuYunResponse<BeforeTime> {
        return apiCall { checkBeforeTimeBlock() }
    }

    suspend fun checkCarBrand(id: String): LuYunResponse<List<CarBrand>> {
        return apiCall { checkCarBrandBlock() }
    }

    /**
     * The only lookup keyed by an Int; typeCar is forwarded as a number, not a string.
     */
    suspend fun checkCarPh(typeCar: Int): LuYunResponse<List<CarPh>> {
        return apiCall { checkCarPhBlock(typeCar) }
    }


    /**
     * Returns the same CarBrand list type as checkCarBrand and checkTyreSize, so a single list
     * adapter can show any of the three results.
     */
    suspend fun checkCarBrandSearch(id: String, dictValue: String): LuYunResponse<List<CarBrand>> {
        return apiCall { checkCarBrandSearchBlock(dictValue) }
    }

    suspend fun checkTyreSize(id: String): LuYunResponse<List<CarBrand>> {
        return apiCall { checkTyreSizeBlock(id) }
    }


    suspend fun checkDefultOwnerData(tenantId: String): LuYunResponse<OwnerBean> {
        return apiCall { checkDefultOwnerDataBlock(tenantId) }
    }




    /**
     * checkProcessDriverInsert, checkProcessDriverInserts and checkProcessDriverInsertsss have
     * identical signatures and differ only in the Block they call. Calling the wrong one compiles
     * without warning.
     */
    suspend fun checkProcessDriverInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverInsertBlock(objects) }
    }

    suspend fun checkProcessDriverInserts(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverInsertsBlock(objects) }
    }

    suspend fun checkProcessDriverInsertsss(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverInsertsssBlock(objects) }
    }


    suspend fun checkProcessDriverUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverUpdateBlock(objects) }
    }


    /**
     * The phone string is forwarded as is, with no trimming or format check, and the match comes
     * back as DeptUser3.
     */
    suspend fun queryUserByPhone(phone: String): LuYunResponse<DeptUser3> {
        return apiCall { queryUserByPhoneBlock(phone) }
    }
    suspend fun checkProcessDriverLicenseInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverLicenseInsertBlock(objects) }
    }

    /**
     * A feedback submission. Like the other RequestBody writes, it yields Any, so success can only
     * be judged from the LuYunResponse itself.
     */
    suspend fun checkUserFeedbackInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkUserFeedbackInsertBlock(objects) }
    }

    suspend fun checkProcessDriverLicenseUpdata(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverLicenseUpdataBlock(objects) }
    }

    suspend fun checkProcessDriverQualificationInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverQualificationInsertBlock(objects) }
    }

    suspend fun checkProcessDriverQualificationUpdata(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverQualificationUpdataBlock(objects) }
    }

    /**
     * Shares its signature with checkProcessDriverQualificationUpdata and
     * checkProcessDriverQualificationUpdate. Only the Block invoked tells the three apart.
     */
    suspend fun checkProcessDriverQualificationUpdatas(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverQualificationUpdatasBlock(objects) }
    }


    suspend fun checkProcessDrivingLicense(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDrivingLicenseBlock(objects) }
    }
 /**
  * Unlike the neighbouring RequestBody calls, this one returns typed data, a SecondOcrData parsed
  * from the response.
  */
 suspend fun checkModle(objects: RequestBody): LuYunResponse<SecondOcrData> {
        return apiCall { checkModleBlock(objects) }
    }
    suspend fun checkProcessDrivingLicenseUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDrivingLicenseUpdateBlock(objects) }
    }

    /**
     * Sends a RequestBody through checkProcessAllBlock. The body's contents are set by the caller,
     * and this method does not inspect them.
     */
    suspend fun checkProcessAll(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessAllBlock(objects) }
    }

    suspend fun checkProcessDriverLicenseUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverLicenseUpdateBlock(objects) }
    }

    suspend fun checkProcessOtherUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessOtherUpdateBlock(objects) }
    }   suspend fun checkProcessAddScheduleInsert(objects: RequestBody): LuYunResponse<Any> {
        // Schedule insertion follows the same pattern as the other RequestBody writes and yields
        // Any.
        return apiCall { checkProcessAddScheduleInsertBlock(objects) }
    }
    /**
     * userId, oldPassword and newPassword are forwarded in that order. All three are Strings, so a
     * call site that swaps the two passwords still compiles.
     */
    suspend fun checkProcessUdpatePassword(userId: String, oldPassword: String,  newPassword: String): LuYunResponse<Any> {
        return apiCall { checkProcessUdpatePasswordBlock(userId,oldPassword,newPassword) }
    }

    /**
     * Takes no identifying argument, so which user the request applies to is not chosen here.
     */
    suspend fun checkProcessUserCancel(): LuYunResponse<Any> {
        return apiCall { checkProcessUserCancelBlock() }
    }

    suspend fun checkProcessDriverQualificationUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessDriverQualificationUpdateBlock(objects) }
    }

    suspend fun checkProcessOtherInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessOtherInsertBlock(objects) }
    }

    /**
     * checkProcessOtherInsert and this variant share one signature and differ only in their Block.
     */
    suspend fun checkProcessOtherInsert2(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessOtherInsert2Block(objects) }
    }

    suspend fun checkProcessTaxiIcense(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessTaxiIcenseBlock(objects) }
    }

    suspend fun checkProcessTaxiIcenseUpdate(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessTaxiIcenseUpdateBlock(objects) }
    }

    /**
     * The one insert that yields a String rather than Any, so callers can read a text value from
     * the response.
     */
    suspend fun checkProcessApplyUserInsert(objects: RequestBody): LuYunResponse<String> {
        return apiCall { checkProcessApplyUserInsertBlock(objects) }
    }

    suspend fun checkProcessVehicleList(objects: String): LuYunResponse<VehicleListData> {
        return apiCall { checkProcessVehicleListBlock(objects) }
    }


    suspend fun checkProcessVehicleDetailTypeList(objects: String): LuYunResponse<VehicleDetailTypeDataList> {
        return apiCall { checkProcessVehicleDetailTypeListBlock(objects) }
    }

    /**
     * The five values are forwarded in declaration order. size and current are Ints and are passed
     * without a range check, so a page of 0 or a negative size reaches the Block unchanged.
     */
    suspend fun checkProcessVehicleDetailTypeListNew(
        vehicleSource: String,
        type: String,
        size: Int,
        current: Int,
        name_str: String
    ): LuYunResponse<VehicleDetailTypeDataList1> {
        return apiCall { checkProcessVehicleDetailTypeListNewBlock(vehicleSource,type,size,current, name_str) }
    }
    /**
     * type may be null, while vehicleSource and name_str must be present. The result is the
     * admin-side AdminVehicleBeanData, not VehicleListData.
     */
    suspend fun checkProcessVehicleListNew(vehicleSource: String, type: String?, name_str: String): LuYunResponse<AdminVehicleBeanData> {
        return apiCall { checkProcessVehicleListNewBlock(vehicleSource,type,name_str) }
    }

    suspend fun checkBreakListNew(id: String): LuYunResponse<BreakNewListData> {
        return apiCall { checkBreakListNewBlock(id) }
    }


    suspend fun checkPersionPostList(): LuYunResponse<List<PersionData>> {
        return apiCall { checkPersionPostListBlock() }
    }



    /**
     * Returns a list of BreakNewListDataDetails for the id, whereas checkBreakListNew returns a
     * single BreakNewListData.
     */
    suspend fun checkBreakListNewDetails(id: String): LuYunResponse<List<BreakNewListDataDetails>> {
        return apiCall { checkBreakListNewDetailsBlock(id) }
    }

    /**
     * Counts keyed by deptId, a String. checkDriverNumList below is the driver-side counterpart.
     */
    suspend fun checkCarNumList(deptId: String): LuYunResponse<CarNumData> {
        return apiCall { checkCarNumListBlock(deptId) }
    }

    suspend fun checkProblemList(): LuYunResponse<ProblemData> {
        return apiCall { checkProblemListBlock() }
    }

    /**
     * Yields the same ProblemData type as checkProblemList and checkProblemDetails, with an id
     * added.
     */
    suspend fun checkProblemList2(id: String): LuYunResponse<ProblemData> {
        return apiCall { checkProblemList2Block(id) }
    }

    suspend fun checkProblemDetails(id: String): LuYunResponse<ProblemData> {
        return apiCall { checkProblemDetailsBlock(id) }
    }

    suspend fun checkfklx(id: String): LuYunResponse<List<Jzd>> {
        return apiCall { checkfklxBlock(id) }
    }


    /**
     * OcrImga and OcrImg take the same imgFile and type strings but yield different types, mOcr
     * and mOcrd. Picking the wrong one changes the type callers must parse.
     */
    suspend fun OcrImga(imgFile: String, type: String): LuYunResponse<mOcr> {
        return apiCall { OcrImgaBlock(imgFile,type) }
    }
    suspend fun OcrImg(imgFile: String, type: String): LuYunResponse<mOcrd> {
        return apiCall { OcrImgBlock(imgFile,type) }
    }

    /**
     * The front side yields a typed DriverOcrData.
     */
    suspend fun checkDriverLicenseOcr(front: String): LuYunResponse<DriverOcrData> {
        return apiCall { checkDriverLicenseOcrBlock(front) }
    }

    /**
     * The back side yields Any, so callers must inspect the response themselves.
     */
    suspend fun checkDriverLicenseOcr2(back: String): LuYunResponse<Any> {
        return apiCall { checkDriverLicenseOcr2Block(back) }
    }


    suspend fun checkDriverNumList(deptId: String): LuYunResponse<DriverNumData> {
        return apiCall { checkDriverNumListBlock(deptId) }
    }

    /**
     * page is an Int forwarded unchanged, and driverType may be null.
     */
    suspend fun checkProcessDriverList(objects: String, page: Int, driverType: String?): LuYunResponse<DriverListData> {
        return apiCall { checkProcessDriverListBlock(objects, page,driverType) }
    }

    /**
     * The parameter order differs from the other driver list calls: driverType comes first and
     * deptId, which may be null, comes last. Positional callers must follow this order.
     */
    suspend fun checkProcessDriverQueryList(driverType: String?, objects: String, deptId: String?): LuYunResponse<List<Record25>> {
        return apiCall { checkProcessDriverQueryListBlock(driverType,objects,deptId) }
    }
    /**
     * Takes the same four inputs as checkProcessDriverList1Admin but yields DataDriver. The Admin
     * variant yields AdminDriverBeanData.
     */
    suspend fun checkProcessDriverList1(objects: String, page: Int, driverType: String?, type: String): LuYunResponse<DataDriver> {
        return apiCall { checkProcessDriverList1Block(objects, page,driverType,type) }
    }

    suspend fun checkProcessDriverList1Admin(objects: String, page: Int, driverType: String?, type: String): LuYunResponse<AdminDriverBeanData> {
        return apiCall { checkProcessDriverList1AdminBlock(objects, page,driverType,type) }
    }


    suspend fun checkProcessDriverLicenseList(objects: String, page: Int): LuYunResponse<DriverLicenseListData> {
        return apiCall { checkProcessDriverLicenseListBlock(objects, page) }
    }

    suspend fun checkProcessDriverQualificationList(objects: String, page: Int): LuYunResponse<DriverQualificationsListData> {
        return apiCall { checkProcessDriverQualificationListBlock(objects, page) }
    }


    suspend fun checkProcessOtherList(objects: String): LuYunResponse<OtherDocumentsListData> {
        return apiCall { checkProcessOtherListBlock(objects) }
    }

    suspend fun checkProcessOtherTypeList(objects: String): LuYunResponse<OtherDocumentsTypeListData> {
        return apiCall { checkProcessOtherTypeListBlock(objects) }
    }
    suspend fun checkProcessOtherVehicleData(vehicleId: String): LuYunResponse<List<VehicleOtherPermitData>> {
        return apiCall { checkProcessOtherVehicleDataBlock(vehicleId) }
    }

    suspend fun checkProcessOtherVehicleDetailData(id: String): LuYunResponse<VehicleOtherPermitData> {
        return apiCall { checkProcessOtherVehicleDetailDataBlock(id) }
    }

    suspend fun checkProcessCustomerInsert(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessCustomerInsertBlock(objects) }
    }

    suspend fun checkProcessCustomerUpdata(objects: RequestBody): LuYunResponse<Any> {
        return apiCall { checkProcessCustomerUpdataBlock(objects) }
    }

    /**
     * current is the page number and is forwarded without a bounds check.
     */
    suspend fun checkProcessCustomerList(objects: String, current: Int ): LuYunResponse<CustomerListData> {
        return apiCall { checkProcessCustomerListBlock(objects, current) }
    }


    /**
     * Adds a nullable Int type to the customer list call and yields the same CustomerListData type
     * as checkProcessCustomerList.
     */
    suspend fun checkProcessCustomerV1List(objects: String, current: Int , type: Int?): LuYunResponse<CustomerListData> {
        return apiCall { checkProcessCustomerV1ListBlock(objects, current,type) }
    }

    /**
     * Paged by current alone, with no filter string.
     */
    suspend fun checkProcessApplyUserList(current: Int): LuYunResponse<ApplyUserListData> {
        return apiCall { checkProcessApplyUserListBlock(current) }
    }

    suspend fun checkWan(userId: String): LuYunResponse<WanData> {
        return apiCall { checkWanBlock(userId) }
    }

    suspend fun checkProcessDrivingTypeList(objects: String): LuYunResponse<DrivingTypeListData> {
        return apiCall { checkProcessDrivingTypeListBlock(objects) }
    }

    suspend fun checkProcessDrivingList(objects: String): LuYunResponse<DrivingListData> {
        return apiCall { checkProcessDrivingListBlock(objects) }
    }
    suspend fun checkProcessIcenseList(objects: String): LuYunResponse<IcenseListData> {
        return apiCall { checkProcessIcenseListBlock(objects) }
    }
    suspend fun checkProcessIcenseTypeList(objects: String): LuYunResponse<IcenseTypeListData> {
        return apiCall { checkProcessIcenseTypeListBlock(objects) }
    }

    /**
     * Sends a single multipart part. The result is a list of UploadFileData, one per entry the
     * server returns.
     */
    suspend fun uploadFile(@Part file: MultipartBody.Part): LuYunResponse<List<UploadFileData>> {
        return apiCall { uploadFileBlock(file) }
    }
    /**
     * Takes a complete MultipartBody rather than one part. It yields the same UploadFileData list
     * type as uploadFile.
     */
    suspend fun uploadFile2(@Body body: MultipartBody): LuYunResponse<List<UploadFileData>> {
        return apiCall { uploadFile2Block(body) }
    }


}
