/*
 * Stores the given detail container in the view model's observable field.
 */
package com.norverex.assistant.mp.ui.home.business

fun BusinessViewModel.setBusinessDetailContainer(proecssContainer:BusinessViewModel.BusinessDetailContainer){
    mBusinessDetailContainer.value=proecssContainer
}
