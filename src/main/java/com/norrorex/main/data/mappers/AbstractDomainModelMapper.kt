/*
 * Supplies the list mapping by applying the subclass's mapFromRemote to each element, keeping
 * their order.
 */
package com.norrorex.main.data.mappers

abstract class AbstractDomainModelMapper<RM, DM> : DomainModelMapper<RM, DM> {
    override fun mapFromRemoteArray(list: List<RM>): List<DM> {
        return list.map { mapFromRemote(it) }
    }

    abstract override fun mapFromRemote(from: RM): DM
}
