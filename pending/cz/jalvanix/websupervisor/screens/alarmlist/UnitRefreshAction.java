package cz.jalvanix.websupervisor.screens.alarmlist;

import functional.Lambda;

import functions.Action;

import app.home.UnitAlarmsController;

import app.util.types.Unit;

/**
 * Refresh action for the provided unit repository.
 */
public final class UnitRefreshAction extends Lambda implements Action
{
    public final UnitAlarmsController unitRepository;

    /**
     * Wraps the repository so auto refresh can trigger a reload without knowing the repository
     * type.
     */
    public UnitRefreshAction(UnitAlarmsController unitRepository)
    {
        super(0);
        this.unitRepository = unitRepository;
    }

    @Override
    public final Object invoke()
    {
        this.unitRepository.retrieveUnitAlarms(false, true);
        // Action must return a value, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
