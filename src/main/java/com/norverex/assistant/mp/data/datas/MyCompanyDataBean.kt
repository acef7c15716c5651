/*
 * Holds a read-only list of audit entries beside a mutable company list that can be edited in
 * place.
 */
package com.norverex.assistant.mp.data.datas

data class MyCompanyDataBean(
    val tenantUserAudits: List<TenantUserAudit>,
    val tenants: MutableList<MyCompanyData>
)
