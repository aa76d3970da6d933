/*
 * Converts network sub-region entities into SubRegion model objects by copying the id, title and
 * region id field by field. The reverse conversion returns null.
 */
package ru.melmeno.tickets.data.dataMappers.network;

import ru.melmeno.tickets.data.dataMappers.base.BaseDataMapper;
import ru.melmeno.tickets.model.SubRegion;
import ru.melmeno.tickets.network.entity.SubRegionNetworkEntity;

public class NetSubRegionDataMapper extends BaseDataMapper<SubRegion, SubRegionNetworkEntity> {

    private static NetSubRegionDataMapper mapper;

    /**
     * Creates one shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static NetSubRegionDataMapper mapper() {
        if (mapper == null) {
            mapper = new NetSubRegionDataMapper();
        }
        return mapper;
    }

    @Override
    protected SubRegionNetworkEntity fromModelImpl(SubRegion model) {
        return null;
    }

    @Override
    protected SubRegion toModelImpl(SubRegionNetworkEntity entity) {
        SubRegion model = new SubRegion();

        model.setId(entity.getId());
        model.setTitle(entity.getTitle());
        model.setRegionId(entity.getRegion_id());

        return model;
    }
}
