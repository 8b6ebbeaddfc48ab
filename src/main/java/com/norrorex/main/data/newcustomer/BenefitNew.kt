/*
 * Groups a customer's optional benefits; a null field means that benefit is absent.
 */
package com.norrorex.main.data.newcustomer

data class BenefitNew(
    var epharma: EpharmaBenefit? = null,
    var omni: OmniBenefit?,
)
