package com.norrorex.main.data.mappers

/**
 * Class responsible for mapping a model to another based on their nature.
 * @param <RM> The input model.
 * @param <DM> The output model.
 */
interface DomainModelMapper<RM, DM> {
    fun mapFromRemote(from: RM): DM
    /**
     * Maps each element in order.
     */
    fun mapFromRemoteArray(array: List<RM>): List<DM>
}
