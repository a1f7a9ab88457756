package com.melveria.schedule.dagger

import dagger.Module

/**
 * Module the schedule components name; it provides nothing beyond their dependencies.
 */
@Module
class ConfigurationModule
