/*
 * Form field record; equals, hashCode and copy use all eleven properties, and only value is
 * mutable.
 */
package com.norverex.assistant.mp.data.datas

data class ModelForm2(
	val attribute: String,
	val code: String,
	val data: List<Any>,
	val dataCode: String,
	val indexName: String,
	val indexValue: String,
	val name: String,
	val required: Boolean,
	val text: String,
	val type: String,
	var value: String
)
