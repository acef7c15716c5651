/*
 * Publishes a ContainerTwo result to observers of queryDispathDetailAction.
 */
package com.norverex.assistant.mp.ui.home.business

fun BusinessViewModel.applyDispatchDetail(containerTwo: BusinessViewModel.ContainerTwo) {
    queryDispathDetailAction.value = containerTwo
}
