/*
 * Publishes the given ContainerBadge by assigning it to mContainerBadge, replacing the previous
 * value.
 */
package com.norverex.assistant.mp.ui.home.security

fun SecurityViewModel.showContainerBadge(container: com.norverex.assistant.mp.ui.home.security.SecurityViewModel.ContainerBadge) {
    mContainerBadge.value = container
}
