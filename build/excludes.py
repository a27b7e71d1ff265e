#!/usr/bin/env python3
"""Compute which source files compile (fixpoint) and update the pom's excludes list.

Usage (from a checkout root, after `mvn -q -B generate-sources` has made target/generated-sources/r):
  python3 build/excludes.py            # report only
  python3 build/excludes.py --write    # rewrite the EXCLUDES and TESTEXCLUDES blocks
Prints: files now compiling that are excluded (they leave the list), and files NOT excluded that
fail (breaks you must fix; with --write they are NOT added unless --allow-add is given).
"""
import os, re, subprocess, sys, tempfile
root = os.getcwd()
write = '--write' in sys.argv; allow_add = '--allow-add' in sys.argv
pom = open('pom.xml').read()
m = re.search(r'(<!-- EXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- EXCLUDES-END -->)', pom, re.S)
excl = set(x.replace('?', '$') for x in re.findall(r'<exclude>(.*?)</exclude>', m.group(2)))  # '$' is written '?': Maven reads '$$' as an escape
cpfile = '/tmp/cp-%d.txt' % os.getpid()
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile, '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
if not os.path.isdir('target/aar-classes'):
    subprocess.run(['mvn', '-q', '-B', 'generate-sources'], check=True)
cp = open(cpfile).read().strip() + ':' + os.path.join(root, 'target/aar-classes')
src = {}
for base in ('src/main/java', 'stubs', 'target/generated-sources/r'):
    for dp, _, fs in os.walk(base):
        for f in fs:
            if f.endswith('.java'):
                p = os.path.join(dp, f)
                rel = os.path.relpath(p, 'src/main/java') if base == 'src/main/java' else None
                src[p] = rel
# never try the .N duplicates
always = {r for p, r in src.items() if r and re.search(r'\.\d+\.java$', r)}
failing = set(always)
reasons = {}
out = tempfile.mkdtemp()
while True:
    files = [p for p, r in src.items() if r not in failing]
    lst = os.path.join(out, 'files.txt'); open(lst, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '100000',
                        '-cp', cp, '-d', os.path.join(out, 'cls'), '@' + lst], capture_output=True, text=True)
    errs = set()
    lines = r.stderr.splitlines()
    for k, line in enumerate(lines):
        mm = re.match(r'^(.*?\.java):\d+: error:', line)
        if mm and mm.group(1).startswith('src/main/java/'):
            rel0 = os.path.relpath(mm.group(1), 'src/main/java')
            if rel0 not in reasons and rel0 not in failing:
                msg = line.split('error:', 1)[1].strip()
                sym = next((l.strip() for l in lines[k + 1:k + 5] if l.strip().startswith('symbol')), '')
                reasons[rel0] = (msg + ' ' + sym).strip()
        if mm:
            p = os.path.relpath(mm.group(1), root) if os.path.isabs(mm.group(1)) else mm.group(1)
            if p.startswith('src/main/java/'):
                errs.add(os.path.relpath(p, 'src/main/java'))
            else:
                print('ERROR outside src/main/java (fix it):', line)
                errs.add(None)
    if r.returncode == 0 or not errs:
        if r.returncode != 0:
            print(r.stderr[-3000:]); sys.exit(2)
        break
    if None in errs:
        print(r.stderr[-5000:]); sys.exit(2)
    failing |= errs
    print('pass: %d files fail so far' % len(failing), file=sys.stderr)
# tests: compile src/test/java against the main classes that compile; a test that does not compile
# (it names an excluded class) goes into the TESTEXCLUDES block; listed tests stay until their line is deleted
tm = re.search(r'(<!-- TESTEXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- TESTEXCLUDES-END -->)', pom, re.S)
tfail = set()
if tm and os.path.isdir('src/test/java'):
    tcpfile = cpfile + '.test'
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + tcpfile, '-Dmdep.includeScope=test'], check=True, stdout=subprocess.DEVNULL)
    tcp = open(tcpfile).read().strip() + ':' + os.path.join(root, 'target/aar-classes') + ':' + os.path.join(out, 'cls') + ':' + os.path.join(root, 'target/test-classes')
    tests = [os.path.join(dp, f) for dp, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java')]
    while True:
        files = [t for t in tests if os.path.relpath(t, 'src/test/java') not in tfail]
        if not files: break
        lst = os.path.join(out, 'tfiles.txt'); open(lst, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '100000',
                            '-cp', tcp, '-d', os.path.join(out, 'tcls'), '@' + lst], capture_output=True, text=True)
        errs = set(os.path.relpath(mm.group(1), 'src/test/java') for mm in re.finditer(r'^(src/test/java/.*?\.java):\d+: error:', r.stderr, re.M))
        if r.returncode == 0 or not errs: break
        tfail |= errs
    print('tests left out (they name excluded classes): %d' % len(tfail)); [print('  ' + f) for f in sorted(tfail)]
with open('target/excludes-reasons.txt', 'w') as fh:
    for f in sorted(failing):
        fh.write('%s\t%s\n' % (f, reasons.get(f, 'another copy of a class (A.N.java)' if f in always else '')))
now_ok = sorted(excl - failing)
breaks = sorted(failing - excl)
print('excluded now:', len(excl), ' failing at fixpoint:', len(failing))
print('leave the list (%d):' % len(now_ok)); [print('  ' + f) for f in now_ok]
print('BREAKS, not excluded but failing (%d):' % len(breaks)); [print('  ' + f) for f in breaks]
if write:
    new = sorted(failing if allow_add else (failing & excl) | (set() if not breaks else set()))
    if breaks and not allow_add:
        print('not writing new excludes for breaks; fix them (or --allow-add on the first run)')
    body = ''.join('            <exclude>%s</exclude>\n' % f.replace('$', '?') for f in new)
    pom = pom[:m.start(2)] + body + pom[m.end(2):].lstrip(' ').replace('\n            <!-- EXCLUDES-END', '            <!-- EXCLUDES-END', 0)
    pom = re.sub(r'(<!-- EXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- EXCLUDES-END -->)', lambda mm: mm.group(1) + body + '            <!-- EXCLUDES-END -->', pom, flags=re.S)
    if tm:
        # a listed test that compiles stays listed (it may fail when run): delete its line once it passes
        listed = set(x.replace('?', '$') for x in re.findall(r'<testExclude>(.*?)</testExclude>', tm.group(2)))
        keep = tfail | {t for t in listed if os.path.exists(os.path.join('src/test/java', t))}
        tbody = ''.join('            <testExclude>%s</testExclude>\n' % f.replace('$', '?') for f in sorted(keep))
        pom = re.sub(r'(<!-- TESTEXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- TESTEXCLUDES-END -->)', lambda mm: mm.group(1) + tbody + '            <!-- TESTEXCLUDES-END -->', pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print('pom.xml written: %d excludes' % len(new))
