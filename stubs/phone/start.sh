#!/usr/bin/env bash
# The phone's start command (stand-in for a device): builds the app and its tests, then runs
# phone.Phone on the test classpath, which starts the stand-in server and the app under Robolectric.
# Usage: bash stubs/phone/start.sh [-Dsetting=value ...]   (BUILD_DIR=/tmp/x to build elsewhere
#        than target/; settings such as -Dstub.location=... go to the phone's JVM)
set -euo pipefail
cd "$(dirname "$0")/../.."
BUILD_DIR=$(realpath -m "${BUILD_DIR:-target}")
mvn -B -q -DbuildDir="$BUILD_DIR" test-compile dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.outputFile="$BUILD_DIR/phone.classpath"
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -Dphone.dir="$BUILD_DIR/phone" "$@" \
    -cp "$BUILD_DIR/test-classes:$BUILD_DIR/classes:$(cat "$BUILD_DIR/phone.classpath")" phone.Phone
